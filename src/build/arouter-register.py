#!/usr/bin/env python3
"""ARouter finds its route tables by reading the APK's dex files, which a JVM run has not. Like ARouter's own
auto-register build plugin, this writes calls of register("<route table class>") into the empty
LogisticsCenter.loadRouterMap() of the given class file; ARouter then takes the tables from there.
Usage: arouter-register.py LogisticsCenter.class CLASS_NAME..."""
import struct, sys

SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
path, names = sys.argv[1], sys.argv[2:]
data = open(path, 'rb').read()

count = struct.unpack_from('>H', data, 8)[0]
utf8, pos, i = {}, 10, 1
while i < count:
    tag = data[pos]
    if tag == 1:
        n = struct.unpack_from('>H', data, pos + 1)[0]
        utf8[i] = data[pos + 3:pos + 3 + n]
        pos += 3 + n
    else:
        pos += 1 + SIZES[tag]
    i += 2 if tag in (5, 6) else 1
cp_end = pos
this_class = struct.unpack_from('>H', data, cp_end + 2)[0]

extra = []  # new constant pool entries, numbered from count on


def add(entry):
    extra.append(entry)
    return count + len(extra) - 1


def add_utf8(text):
    return add(struct.pack('>BH', 1, len(text)) + text)


register = add(struct.pack('>BHH', 10, this_class, add(struct.pack(
    '>BHH', 12, add_utf8(b'register'), add_utf8(b'(Ljava/lang/String;)V')))))
strings = [add(struct.pack('>BH', 8, add_utf8(n.encode()))) for n in names]


def skip_members(p):
    n = struct.unpack_from('>H', data, p)[0]
    p += 2
    found = None
    for _ in range(n):
        name = struct.unpack_from('>H', data, p + 2)[0]
        attrs = struct.unpack_from('>H', data, p + 6)[0]
        q = p + 8
        for _ in range(attrs):
            length = struct.unpack_from('>I', data, q + 2)[0]
            if utf8.get(name) == b'loadRouterMap' and utf8.get(struct.unpack_from('>H', data, q)[0]) == b'Code':
                found = (q, q + 6 + length)
            q += 6 + length
        p = q
    return p, found


p = cp_end + 6
p += 2 + 2 * struct.unpack_from('>H', data, p)[0]
p, _ = skip_members(p)
_, (start, end) = skip_members(p)
old_code = data[start + 14:]  # max_stack, max_locals, code_length come first
code = old_code[:4]  # registerByPlugin = false, as before
for s in strings:
    code += struct.pack('>BH', 0x13, s) + struct.pack('>BH', 0xb8, register)  # ldc_w name; invokestatic register
code += b'\xb1'  # return
attr = struct.pack('>HHI', 1, 0, len(code)) + code + struct.pack('>HH', 0, 0)
attr = data[start:start + 2] + struct.pack('>I', len(attr)) + attr

out = (data[:8] + struct.pack('>H', count + len(extra)) + data[10:cp_end] + b''.join(extra)
       + data[cp_end:start] + attr + data[end:])
open(path, 'wb').write(out)
