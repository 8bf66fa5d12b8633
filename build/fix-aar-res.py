"""Rewrites an AAR's res folder (a copy) into what Debian's aapt2 (Android 10, framework-res API 29) reads:
folders for API 30 and above are dropped (they name framework resources that API 29 lacks; lower ones serve),
android:lStar (API 31) is dropped, and <macro> values (aapt2 7.x) are put in place of their @macro/ uses.
With --r DIR it puts android:lStar back into the R classes that aapt2 wrote to DIR: the libraries' code reads
ColorStateListItem_android_lStar, and the runtime (API 35) has the attribute."""
import os
import re
import shutil
import sys

L_STAR = 0x01010647
if sys.argv[1] == "--r":
    array = re.compile(r"(int\[\] ColorStateListItem=\{)([^}]*)\}")
    for d, _, fs in os.walk(sys.argv[2]):
        for f in (os.path.join(d, f) for f in fs if f == "R.java"):
            t = open(f, encoding="utf-8").read()
            m = array.search(t)
            if not m or "ColorStateListItem_android_lStar" in t:
                continue
            old = [int(x, 16) for x in m.group(2).replace(",", " ").split()]
            new = sorted(old + [L_STAR])
            t = t[:m.start(2)] + " " + ", ".join("0x%08x" % x for x in new) + " " + t[m.end(2):]
            t = re.sub(r"(int ColorStateListItem_\w+=)(\d+);", lambda i: "%s%d;" % (i.group(1), new.index(old[int(i.group(2))])), t)
            t = t.replace("int ColorStateListItem_android_alpha=",
                          "int ColorStateListItem_android_lStar=%d;\n    public static final int ColorStateListItem_android_alpha=" % new.index(L_STAR), 1)
            open(f, "w", encoding="utf-8").write(t)
    sys.exit()
root = sys.argv[1]
for folder in os.listdir(root):
    if re.search(r"-v([3-9]\d)(-|$)", folder):
        shutil.rmtree(os.path.join(root, folder))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
texts = {f: open(f, encoding="utf-8").read() for f in files}
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for f, t in texts.items():
    macros.update(macro.findall(t))
for f, t in texts.items():
    new = macro.sub("", t)
    new = new.replace('<attr name="android:lStar"/>', "")
    new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
    for _ in range(5):
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
    if new != t:
        open(f, "w", encoding="utf-8").write(new)
