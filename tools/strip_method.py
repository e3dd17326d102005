#!/usr/bin/env python3
"""strip_method.py CLASSFILE NAME DESCRIPTOR: removes one method from a class file.

android-all holds the platform's hidden members as well as its public API. Its hidden
Context.getUser() returns a UserHandle and clashes with IovpcApplication.getUser(), which the
public SDK allows. The build gives javac copies of Context and ContextWrapper without it; the
run and the tests use android-all as it is.
"""
import struct, sys

path, name, desc = sys.argv[1:4]
b = open(path, 'rb').read()
i = 8
count = struct.unpack('>H', b[i:i + 2])[0]
i += 2
utf = {}
k = 1
while k < count:
    tag = b[i]
    if tag == 1:
        n = struct.unpack('>H', b[i + 1:i + 3])[0]
        utf[k] = b[i + 3:i + 3 + n].decode('utf-8', 'replace')
        i += 3 + n
    elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
        i += 5
    elif tag in (5, 6):
        i += 9
        k += 1
    elif tag in (7, 8, 16, 19, 20):
        i += 3
    elif tag == 15:
        i += 4
    else:
        raise SystemExit('unknown constant tag %d in %s' % (tag, path))
    k += 1
i += 6
i += 2 + 2 * struct.unpack('>H', b[i:i + 2])[0]


def members(i):
    out = []
    n = struct.unpack('>H', b[i:i + 2])[0]
    i += 2
    for _ in range(n):
        start = i
        nm, ds, attrs = struct.unpack('>HHH', b[i + 2:i + 8])
        i += 8
        for _ in range(attrs):
            i += 6 + struct.unpack('>I', b[i + 2:i + 6])[0]
        out.append((start, i, utf[nm], utf[ds]))
    return i, out


i, _ = members(i)
methods_at = i
i, methods = members(i)
keep = [m for m in methods if (m[2], m[3]) != (name, desc)]
open(path, 'wb').write(b[:methods_at] + struct.pack('>H', len(keep))
                       + b''.join(b[s:e] for s, e, _, _ in keep) + b[i:])
