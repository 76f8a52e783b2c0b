"""Links the files of src/main/java that are in the build into <target>/scope/java.
In the build: every file under src/main/java that no out-of-build/*.txt names.
Each line of those lists is `path<TAB>reason` (path relative to src/main/java); # starts a comment.
Usage: scope.py <basedir> <targetdir>"""
import glob, os, shutil, subprocess, sys
FIRST = '2c7a1f5fe33884987a04d5bdf8095aaa4619e62f'
base, target = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src/main/java')
out = {}
for lst in sorted(glob.glob(os.path.join(base, 'out-of-build', '*.txt'))):
    for line in open(lst, encoding='utf-8'):
        line = line.rstrip('\n')
        if not line.strip() or line.startswith('#'):
            continue
        path, _, reason = line.partition('\t')
        out[path.strip()] = reason.strip()
scope = os.path.join(target, 'scope', 'java')
shutil.rmtree(scope, ignore_errors=True)
total = built = 0
for root, _, files in os.walk(src):
    for f in files:
        if not f.endswith(('.kt', '.java')):
            continue
        rel = os.path.relpath(os.path.join(root, f), src)
        total += 1
        if rel in out:
            continue
        dest = os.path.join(scope, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(root, f), dest)
        built += 1
missing = [p for p in out if not os.path.exists(os.path.join(src, p))]
if missing:
    sys.exit('out-of-build lists name files that do not exist: ' + ', '.join(missing[:5]))
first = subprocess.run(['git', '-C', base, 'ls-tree', '-r', '--name-only', FIRST, 'src/main/java'],
                       capture_output=True, text=True).stdout.split()
# A first-commit file renamed since (git's rename pairs) is counted under its new path.
renamed = dict(l.split('\t')[1:] for l in subprocess.run(
    ['git', '-C', base, 'diff', '-M30%', '--diff-filter=R', '--name-status', FIRST, 'HEAD', '--', 'src/main/java'],
    capture_output=True, text=True).stdout.splitlines())
first = [renamed.get(p, p) for p in first]
first_built = sum(1 for p in first if os.path.relpath(p, 'src/main/java') not in out and os.path.exists(os.path.join(base, p)))
print(f'in the build: {first_built} of {len(first)} first-commit source files ({built} of {total} under src/main/java)')
