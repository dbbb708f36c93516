#!/usr/bin/env python3
"""android.support 28 stands beside androidx, whose resources carry most of its names, often in a newer form.
Usage: support-res.py SUPPORT_RES... -- OTHER_RES...
Keeps in each support res/ folder only the resources that no other folder names (abc_ic_star_black_16dp...), so
that androidx's and material's stay as they are; an attribute that another folder defines is only referred to.
A file that names android.support classes (abc_screen_toolbar: the decor the support AppCompatActivity casts to
its own classes) stays as support_NAME; these are printed ("layout abc_screen_toolbar"), for the support
packages' R classes to point NAME at support_NAME."""
import glob, os, sys
import xml.etree.ElementTree as ET

split = sys.argv.index('--')
support, others = sys.argv[1:split], sys.argv[split + 1:]


def key(el):
    tag = el.tag
    if tag == 'item':
        tag = el.get('type')
    elif tag in ('string-array', 'integer-array'):
        tag = 'array'
    elif tag == 'declare-styleable':
        tag = 'styleable'
    return tag, el.get('name')


def values_files(res):
    return [f for f in glob.glob(os.path.join(res, 'values*', '*.xml'))]


def other_files(res):
    return [f for f in glob.glob(os.path.join(res, '*', '*')) if not os.path.basename(os.path.dirname(f)).startswith('values')]


def file_key(f):
    return os.path.basename(os.path.dirname(f)).split('-')[0], os.path.basename(f).split('.')[0]


names, attrs = set(), set()
for res in others:
    for f in values_files(res):
        for el in ET.parse(f).getroot():
            names.add(key(el))
            if el.tag == 'attr':
                attrs.add(el.get('name'))
            elif el.tag == 'declare-styleable':
                attrs.update(a.get('name') for a in el if a.get('format') or len(a))
    names.update(file_key(f) for f in other_files(res))

renamed = set()
for res in support:
    for f in other_files(res):
        if file_key(f) in names and b'android.support.' in open(f, 'rb').read():
            renamed.add(file_key(f))
for res in support:
    for f in other_files(res):
        if file_key(f) in renamed:
            text = open(f, encoding='utf-8').read()
            for t, n in renamed:
                text = text.replace('"@%s/%s"' % (t, n), '"@%s/support_%s"' % (t, n))
            open(os.path.join(os.path.dirname(f), 'support_' + os.path.basename(f)), 'w', encoding='utf-8').write(text)
        if file_key(f) in names:
            os.remove(f)
    for f in values_files(res):
        tree = ET.parse(f)
        root = tree.getroot()
        for el in list(root):
            if el.tag in ('eat-comment', 'public') or key(el) in names or (el.tag == 'attr' and el.get('name') in attrs):
                root.remove(el)
            elif el.tag == 'declare-styleable':
                for a in el:
                    if a.get('name') in attrs:
                        a.attrib.pop('format', None)
                        for c in list(a):
                            a.remove(c)
        tree.write(f, encoding='utf-8', xml_declaration=True)
for t, n in sorted(renamed):
    print(t, n)
