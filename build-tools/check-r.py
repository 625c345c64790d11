#!/usr/bin/env python3
"""Fail if an id of a committed R.java names another resource in aapt2's R.java (same name, other
value; or the committed value given to another name). Names aapt2 did not produce (resources nothing
uses, not written) are only counted: code that uses one fails to compile against the generated R.
usage: check-r.py committed/R.java generated/R.java"""
import os, re, sys


def ids(path):
    out = {}
    if not os.path.exists(path):
        return out
    src = open(path, encoding="utf-8").read()
    src = re.sub(r"/\*.*?\*/", "", src, flags=re.S)
    chunks = re.split(r"public static final class (\w+)\s*\{", src)
    for typ, body in zip(chunks[1::2], chunks[2::2]):
        names = re.findall(r"public static (?:final )?int (\w+)\s*[=;]", body)
        vals = dict((m.group(1), int(m.group(2), 0)) for m in
                    re.finditer(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", body))
        out.update(((typ, n), vals[n]) for n in names if n in vals)
        for f in re.finditer(r"public static (?:final )?int\[\] (\w+)\s*=\s*(?:new int\[\]\s*)?\{([^}]*)\}", body):
            out[(typ, f.group(1))] = tuple(int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+|\d+", f.group(2)))
    return out


committed, generated = ids(sys.argv[1]), ids(sys.argv[2])
by_value = {(t, v): n for (t, n), v in generated.items() if isinstance(v, int) and t != "styleable"}
bad, missing = [], 0
for (t, n), want in committed.items():
    got = generated.get((t, n))
    if got is None:
        missing += 1
        other = by_value.get((t, want)) if isinstance(want, int) else None
        if other:
            bad.append(f"R.{t}.{n}: committed {want} now names R.{t}.{other}")
    elif got != want and not (isinstance(want, tuple) and t == "styleable" and set(want) <= set(got)):
        bad.append(f"R.{t}.{n}: committed {want}, aapt gave {got}")
for line in bad[:50]:
    print(line, file=sys.stderr)
if bad:
    sys.exit(f"check-r {sys.argv[1]}: {len(bad)} of {len(committed)} committed ids differ from aapt's")
print(f"check-r {sys.argv[1]}: {len(committed) - missing} committed ids match aapt, {missing} not (yet) written")
