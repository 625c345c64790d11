#!/usr/bin/env python3
"""Lays the sources to compile into one folder: src/main/java and stubs/ hard-linked into <dest>,
less every committed R.java (aapt2 generates those classes) and less the paths listed in the
excluded-sources file (one per line, relative to src/main/java or starting with stubs/; a trailing
'/' names a folder; '*' globs; '#' starts a comment; a leading '!' takes a path back in).
usage: lay-sources.py <project basedir> <dest> <excluded-sources list>"""
import fnmatch, os, shutil, sys

base, dest, excl_file = sys.argv[1:4]
patterns = []
for line in open(excl_file, encoding="utf-8"):
    line = line.split("#")[0].strip()
    if line:
        patterns.append(line)


def excluded(rel):
    if "!" + rel in patterns:
        return False
    for p in patterns:
        if p.endswith("/"):
            if rel.startswith(p) or fnmatch.fnmatch(rel, p + "*"):
                return True
        elif rel == p or fnmatch.fnmatch(rel, p):
            return True
    return False


shutil.rmtree(dest, ignore_errors=True)
n = kept = 0
for root, prefix in ((os.path.join(base, "src/main/java"), ""), (os.path.join(base, "stubs"), "stubs/")):
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            src = os.path.join(d, f)
            rel = os.path.relpath(src, root)
            n += 1
            if (not prefix and f == "R.java") or excluded(prefix + rel):
                continue
            out = os.path.join(dest, prefix.rstrip("/"), rel) if prefix else os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.link(src, out)
            kept += 1
print(f"lay-sources: {kept} of {n} source files laid in {dest}")
