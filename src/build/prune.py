"""Developer tool: runs `mvn compile` and moves each first-commit file that fails to compile onto an
out-of-build list (out-of-build/<top folder>.txt), with its first error as the reason; repeats until the
build compiles. New files (not in the first commit) are never moved: their errors stop it.
Usage: python3 src/build/prune.py [max rounds]"""
import collections, os, re, subprocess, sys
FIRST = '2c7a1f5fe33884987a04d5bdf8095aaa4619e62f'
base = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
os.chdir(base)
first = set(p[len('src/main/java/'):] for p in subprocess.run(
    ['git', 'ls-tree', '-r', '--name-only', FIRST, 'src/main/java'], capture_output=True, text=True).stdout.split())
KT = re.compile(r'^\[ERROR\] (?:e: )?file://.*?/target/scope/java/([^:]+):\d+:\d+ (.*)$')
JAVA = re.compile(r'^\[ERROR\] .*?/target/scope/java/([^:]+\.java):\[\d+,\d+\] (.*)$')
OTHER = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java))[:\[]')

def listed():
    out = {}
    for f in os.listdir('out-of-build'):
        for line in open(os.path.join('out-of-build', f), encoding='utf-8'):
            if line.strip() and not line.startswith('#'):
                out[line.split('\t')[0]] = f
    return out

def add(errors):
    by_list = collections.defaultdict(list)
    for path, msg in errors.items():
        top = path.split('/')[0] if '/' in path else 'root'
        if path.startswith('com/prirero/android/'):
            top = 'com.prirero.android.' + path.split('/')[3] if path.count('/') > 3 else 'com.prirero.android'
        elif path.startswith('com/'):
            top = '.'.join(path.split('/')[:3])
        by_list[top].append(f'{path}\tdoes not compile yet: {msg[:160]}')
    for top, lines in by_list.items():
        with open(f'out-of-build/{top}.txt', 'a', encoding='utf-8') as f:
            f.write('\n'.join(sorted(lines)) + '\n')

rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 30
for r in range(rounds):
    res = subprocess.run(['mvn', '-B', 'compile'], capture_output=True, text=True)
    log = res.stdout + res.stderr
    open('target/prune.log', 'w').write(log)
    if res.returncode == 0:
        print('compiles'); break
    errors, foreign = {}, set()
    for line in log.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if m:
            if m.group(1) in first:
                errors.setdefault(m.group(1), m.group(2).strip())
            else:
                foreign.add(m.group(1))
        elif OTHER.match(line):
            foreign.add(OTHER.match(line).group(1))
    if not errors:
        print('errors outside the first commit\'s files (see target/prune.log):', sorted(foreign)[:20]); sys.exit(1)
    add(errors)
    print(f'round {r}: {len(errors)} files moved out', flush=True)
