#!/usr/bin/env python3
"""Makes the AARs' resources (res/ folders given as arguments) readable for aapt v1 and its API 29 framework:
- aapt2's <macro> (material: each one an alias of a theme attribute) is put in where it is used;
- an attribute named twice in one <declare-styleable> keeps its first entry, and a framework attribute
  (android:x) there gets no format (constraintlayout);
- a fraction <dimen> (30%) is written as an <item type="dimen">, the form aapt v1 takes (material);
- a layout's @id/x that no layout creates becomes @+id/x (material);
- folders for API 31 and later go (they name framework resources that API 29 lacks; the others stay)."""
import glob, os, re, shutil, sys

MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'[ \t]*<attr\b[^>]*\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)[ \t]*\n?', re.S)


def dedupe(m):
    seen = set()

    def keep(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + ATTR.sub(keep, m.group(2)) + m.group(3)


for res in sys.argv[1:]:
    for d in glob.glob(os.path.join(res, '*-v*')):
        if re.search(r'-v(3[1-9]|[4-9][0-9])$', d):
            shutil.rmtree(d)
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for f in files:
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            macros.update(MACRO.findall(open(f, encoding='utf-8').read()))
    for f in files:
        original = open(f, encoding='utf-8').read()
        text = original
        if macros:
            text = MACRO.sub('', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        if '<declare-styleable' in text:
            text = STYLEABLE.sub(dedupe, text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]*")', r'<attr \1', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        if os.path.basename(os.path.dirname(f)).startswith('layout'):
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != original:
            open(f, 'w', encoding='utf-8').write(text)
