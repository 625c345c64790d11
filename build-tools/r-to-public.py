#!/usr/bin/env python3
"""Print an aapt2 --stable-ids file pinning every id of the committed R.java files.
usage: r-to-public.py --stable-ids PKG res-dir R.java [R.java ...]
R field names have '.' turned into '_' (styles: Theme_App -> Theme.App); the real names are
looked up in the res dir (values*/ files)."""
import glob, os, re, sys
import xml.etree.ElementTree as ET

assert sys.argv[1] == "--stable-ids"
pkg, res_dir, r_files = sys.argv[2], sys.argv[3], sys.argv[4:]

real = {}  # (type, sanitized) -> real name
for f in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
    try:
        root = ET.parse(f).getroot()
    except ET.ParseError:
        continue
    for e in root.iter():
        n = e.get("name")
        if not n or e is root:
            continue
        t = e.tag if e.tag != "item" else e.get("type", "item")
        if t in ("string-array", "integer-array", "array"):
            t = "array"
        if t == "declare-styleable":
            continue
        if t == "style" or "." in n:
            real[(t, n.replace(".", "_").replace(":", "_"))] = n

def fields(body):
    """int fields of one R class body, also when declared bare and set in a static block"""
    names = re.findall(r"public static (?:final )?int (\w+)\s*[=;]", body)
    vals = dict((m.group(1), int(m.group(2), 0)) for m in
                re.finditer(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", body))
    return [(n, vals[n]) for n in names if n in vals]


out = {}
for r_java in r_files:
    src = open(r_java, encoding="utf-8").read()
    chunks = re.split(r"public static final class (\w+)\s*\{", src)
    for typ, body in zip(chunks[1::2], chunks[2::2]):
        if typ == "styleable":
            # attrs named only through a styleable (Array_attr = index into Array's ids) are pinned too
            arrays = {m.group(1): [int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+|\d+", m.group(2))]
                      for m in re.finditer(r"public static (?:final )?int\[\] (\w+)\s*=\s*(?:new int\[\]\s*)?\{([^}]*)\}", body)}
            for name, idx in fields(body):
                arr = max((a for a in arrays if name.startswith(a + "_")), key=len, default=None)
                if arr and idx < len(arrays[arr]) and arrays[arr][idx] >> 24 == 0x7f:
                    out.setdefault(f"{pkg}:attr/{name[len(arr) + 1:]}", arrays[arr][idx])
            continue
        for name, val in fields(body):
            name = real.get((typ, name), name)
            out[f"{pkg}:{typ}/{name}"] = val
print("\n".join(f"{k} = 0x{v:08x}" for k, v in sorted(out.items())))
