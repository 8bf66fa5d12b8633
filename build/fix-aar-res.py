"""Rewrites an AAR's res folder (a copy) into what Debian's aapt2 (Android 10, framework-res API 29) reads:
folders for API 30 and above are dropped (they name framework resources that API 29 lacks; lower ones serve),
android:lStar (API 31) is dropped, and <macro> values (aapt2 7.x) are put in place of their @macro/ uses."""
import os
import re
import shutil
import sys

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
