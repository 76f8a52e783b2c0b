"""git merge driver for out-of-build/*.txt: a file stays listed only if both sides still list it
(or one side newly listed it); one line per file, with the reason that a side changed.
Set up with: git config merge.outlist.driver 'python3 src/build/merge_lists.py %O %A %B'"""
import sys
def read(p):
    d = {}
    for l in open(p, encoding='utf-8').read().splitlines():
        if l.strip():
            d.setdefault(l.split('\t')[0], l)
    return d
o, a, b = (read(p) for p in sys.argv[1:4])
keep = {}
for path in set(a) | set(b):
    in_a, in_b, in_o = path in a, path in b, path in o
    if (in_a and in_b) or (not in_o and (in_a or in_b)):
        # the reason a side changed wins over the base's
        keep[path] = b[path] if in_b and (not in_a or a[path] == o.get(path)) else a[path]
open(sys.argv[2], 'w', encoding='utf-8').write(''.join(keep[p] + '\n' for p in sorted(keep)))
