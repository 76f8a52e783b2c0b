"""git merge driver for out-of-build/*.txt: a line stays only if both sides keep it (or one side added it).
Set up with: git config merge.outlist.driver 'python3 src/build/merge_lists.py %O %A %B'"""
import sys
o, a, b = (set(l for l in open(p, encoding='utf-8').read().splitlines() if l.strip()) for p in sys.argv[1:4])
keep = (a & b) | (a - o) | (b - o)
keep = {l for l in keep if not (l.split('\t')[0] in {x.split('\t')[0] for x in (o - a) | (o - b)} and l in o)}
open(sys.argv[2], 'w', encoding='utf-8').write(''.join(l + '\n' for l in sorted(keep)))
