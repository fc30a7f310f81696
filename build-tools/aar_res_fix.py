#!/usr/bin/env python3
"""Rewrite AAR res/ folders (aapt2-era) into what aapt v1 accepts.
usage: aar_res_fix.py RES_DIR...   (edits in place)
 - <macro name="m">v</macro>  -> removed; every @macro/m inlined (macros are global across libraries)
 - <dimen name="x">30%</dimen> -> <item name="x" type="dimen">30%</item>
 - <id name="x"/>              -> <item name="x" type="id"/>
 - <font name="x">@font/y</font> -> <item name="x" type="font">@font/y</item>
 - duplicate <attr name="..."/> inside one <declare-styleable> -> dropped
 - @id/x in layouts/xml -> @+id/x (forward references); format= dropped on <attr name="android:*"> in styleables
 - inline <aapt:attr name="android:x"><child/></aapt:attr> -> extracted to <file>__aapt_N.xml, referenced as @type/...
"""
import os, re, sys
import xml.etree.ElementTree as ET

AAPT_NS = 'http://schemas.android.com/aapt'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
ET.register_namespace('android', ANDROID_NS)
ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
ET.register_namespace('aapt', AAPT_NS)
ET.register_namespace('tools', 'http://schemas.android.com/tools')

dirs = sys.argv[1:]
macros = {}
values_files = [os.path.join(r, f) for d in dirs for r, _, fs in os.walk(d) if os.path.basename(r).startswith('values') for f in fs if f.endswith('.xml')]
for path in values_files:
    txt = open(path, encoding='utf-8').read()
    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', txt, re.S):
        macros[m.group(1)] = m.group(2).strip()

def resolve(v, depth=0):
    m = re.fullmatch(r'@macro/(\w+)', v)
    return resolve(macros[m.group(1)], depth + 1) if m and depth < 20 else v
macro_re = re.compile(r'@macro/(\w+)')
def inline(txt):
    return macro_re.sub(lambda m: resolve('@macro/' + m.group(1)), txt)

def styleable_dedupe(txt):
    def fix(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            if re.search(r'<attr\s[^>]*name="android:', line):
                line = re.sub(r'\s+format="[^"]*"', '', line)   # re-declaring a framework attr's format
            a = re.search(r'<attr\s[^>]*name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen: continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix, txt, flags=re.S)

changed = 0
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if not f.endswith('.xml'): continue
            path = os.path.join(root, f)
            txt = open(path, encoding='utf-8').read(); orig = txt
            if os.path.basename(root).startswith('values'):
                txt = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', txt, flags=re.S)
                txt = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', txt)
                txt = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item name="\1" type="id"/>', txt)
                txt = re.sub(r'<font\s+name="([^"]+)"\s*>([^<]*)</font>', r'<item name="\1" type="font">\2</item>', txt)
                txt = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen">\2</item>', txt)  # fraction dimen
                txt = styleable_dedupe(txt)
            else:
                txt = re.sub(r'"@id/', '"@+id/', txt)   # aapt v1 rejects forward @id references
            txt = inline(txt)
            if txt != orig:
                open(path, 'w', encoding='utf-8').write(txt); changed += 1
            if 'aapt:attr' in txt:
                tree = ET.parse(path); n = 0
                rtype = os.path.basename(root).split('-')[0]
                base = f[:-4]
                def walk(el):
                    global n
                    for child in list(el):
                        if child.tag == '{%s}attr' % AAPT_NS:
                            inner = list(child)[0]
                            walk(inner)
                            n += 1; name = '%s__aapt_%d' % (base, n)
                            ET.ElementTree(inner).write(os.path.join(root, name + '.xml'), encoding='utf-8', xml_declaration=True)
                            attr = child.get('name'); ns, local = attr.split(':', 1)
                            key = '{%s}%s' % (ANDROID_NS, local) if ns == 'android' else local
                            el.set(key, '@%s/%s' % (rtype, name)); el.remove(child)
                        else:
                            walk(child)
                walk(tree.getroot())
                tree.write(path, encoding='utf-8', xml_declaration=True); changed += 1
print('aar_res_fix: %d macros inlined, %d files rewritten' % (len(macros), changed))
