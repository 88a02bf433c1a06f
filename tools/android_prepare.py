#!/usr/bin/env python3
"""Maven generate-sources step: puts the AAR libraries' classes on the class paths and links the
resources with Debian's aapt, which writes R.java for the app and each library package and the
resource apk that Robolectric loads. Argument: the build directory."""
import os, re, subprocess, sys, zipfile

build = sys.argv[1]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def aars(name):
    path = os.path.join(build, name)
    text = open(path).read().strip() if os.path.exists(path) else ''
    return [p for p in text.split(os.pathsep) if p.endswith('.aar')]


def unpack(aar, classes):
    """Extracts an AAR once under build/aars and its jars into the given classes folder."""
    dest = os.path.join(build, 'aars', os.path.basename(aar)[:-4])
    if not os.path.exists(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
    jars = [os.path.join(dest, 'classes.jar')]
    libs = os.path.join(dest, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in filter(os.path.exists, jars):
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF')])
    return dest


main = aars('aars.txt')
res_dirs, packages = [os.path.join(root, 'src/main/res')], []
for aar in main:
    dest = unpack(aar, os.path.join(build, 'classes'))
    res = os.path.join(dest, 'res')
    if os.path.isdir(res) and any(files for _, _, files in os.walk(res)):
        res_dirs.append(res)
        manifest = open(os.path.join(dest, 'AndroidManifest.xml')).read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
for aar in aars('test-aars.txt'):
    if aar not in main:
        unpack(aar, os.path.join(build, 'test-classes'))

gen = os.path.join(build, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
       '-I', '/usr/share/android-framework-res/framework-res.apk',
       '--extra-packages', ':'.join(sorted(set(packages))), '-J', gen,
       '-F', os.path.join(build, 'resources.ap_')]
for res in res_dirs:
    cmd += ['-S', res]
code = subprocess.call(cmd)
# ANDROID_PREP_LENIENT=1 lets a build go on past aapt errors.
sys.exit(0 if os.environ.get('ANDROID_PREP_LENIENT') == '1' else code)
