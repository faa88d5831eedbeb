#!/usr/bin/env python3
"""Copies src/main/java into target/selected-src, less the files and folders named in tools/left-out.txt.
The route table ARouter$$Group$$App keeps only the routes whose activity is built, so that it compiles
while files are still left out; with an empty list it is copied as it is."""
import os, re, shutil

SRC, OUT = 'src/main/java', 'target/selected-src'
left = []
for line in open('tools/left-out.txt', encoding='utf-8'):
    path = line.split('#', 1)[0].strip()
    if path:
        left.append(path)

def is_left(rel):
    return any(rel == p or (p.endswith('/') and rel.startswith(p)) for p in left)

shutil.rmtree(OUT, ignore_errors=True)
built = set()
for d, _, files in os.walk(SRC):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), SRC)
        if is_left(rel):
            continue
        os.makedirs(os.path.join(OUT, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(SRC, rel), os.path.join(OUT, rel))
        built.add(rel.rsplit('.', 1)[0].replace('/', '.'))

table = os.path.join(OUT, 'com/alibaba/android/arouter/routes/ARouter$$Group$$App.java')
if os.path.exists(table):
    text = open(table, encoding='utf-8').read()
    names = dict(re.findall(r'^import ([\w.]+\.(\w+));', text, re.M))
    keep = []
    for line in text.splitlines(True):
        m = re.search(r'RouteMeta\.build\(RouteType\.\w+, ([\w.]+)\.class', line)
        if m:
            cls = m.group(1) if '.' in m.group(1) else next((k for k, v in names.items() if v == m.group(1)), m.group(1))
            if cls not in built:
                continue
        keep.append(line)
    text = ''.join(keep)
    for full in names:
        if full not in built and full.startswith(('com.bravedex.', 'management.')):
            text = text.replace('import %s;\n' % full, '')
    open(table, 'w', encoding='utf-8').write(text)
