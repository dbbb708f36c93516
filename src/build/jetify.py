#!/usr/bin/env python3
"""Moves the class files under the given folders from android.support's RecyclerView to androidx's (the app's):
vlayout and UltimateRecyclerView are served built on android.support's, and the app hands their adapters and
decorations to androidx RecyclerViews. Only the names in each class's constant pool change; the other
android.support classes they use stay (support 28 is on the class path)."""
import os, struct, sys

OLD, NEW = b'android/support/v7/widget/', b'androidx/recyclerview/widget/'
MOVED = [b'helper/ItemTouchHelper', b'RecyclerView', b'LinearLayoutManager', b'GridLayoutManager',
         b'StaggeredGridLayoutManager', b'LinearSmoothScroller', b'OrientationHelper']
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(text):
    for name in MOVED:
        text = text.replace(OLD + name, NEW + name.split(b'/')[-1])
    return text


def jetify(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            text = rename(data[pos + 3:pos + 3 + n])
            out.append(struct.pack('>BH', 1, len(text)) + text)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


for top in sys.argv[1:]:
    for root, _, files in os.walk(top):
        for f in files:
            if f.endswith('.class'):
                path = os.path.join(root, f)
                data = open(path, 'rb').read()
                if OLD in data:
                    open(path, 'wb').write(jetify(data))
