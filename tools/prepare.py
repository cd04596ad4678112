#!/usr/bin/env python3
"""Prepares what Maven can't do for an Android app, from android-deps.lock:

1. fetches every locked artifact from Maven (one `mvn dependency:resolve` of a generated POM);
2. unpacks each AAR and puts its classes.jar and libs/*.jar into a file:// repository, build/repo,
   as plain jars under the group "aar.<group>";
3. writes build/deps/pom.xml, the parent of pom.xml, which lists every locked artifact with
   *:* exclusions, so that Maven never mediates versions;
4. runs Debian's aapt over src/main/res and every AAR's res: R.java for the app and for each
   library package (build/generated/r), the resource apk and the merged manifest that Robolectric
   reads through com/android/tools/test_config.properties (build/generated/test-config).

Run from the project's root: python3 tools/prepare.py
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.join(ROOT, "build")
M2 = os.path.join(os.path.expanduser("~"), ".m2", "repository")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.evvatra.brariren.tv"
ANDROID_ALL = ("org.robolectric", "android-all", "15-robolectric-14663667-2")
ANDROID_NS = "http://schemas.android.com/apk/res/android"
# manifests of these test libraries are merged into the test manifest (activities that tests start)
TEST_MANIFESTS = {"androidx.compose.ui:ui-test-manifest"}


def read_lock():
    rows = []
    for line in open(os.path.join(ROOT, "android-deps.lock")):
        line = line.strip()
        if line and not line.startswith("#"):
            scope, coord, kind = line.split()
            g, a, v = coord.split(":")
            rows.append((scope, g, a, v, kind))
    return rows


def m2_path(g, a, v, ext):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")


def dep_xml(g, a, v, scope=None, kind=None, exclude=True):
    s = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if kind and kind != "jar":
        s += f"<type>{kind}</type>"
    if scope:
        s += f"<scope>{scope}</scope>"
    if exclude:
        s += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    return s + "</dependency>\n"


def pom(g, a, v, packaging, body):
    return (f'<?xml version="1.0" encoding="UTF-8"?>\n<project xmlns="http://maven.apache.org/POM/4.0.0">'
            f"<modelVersion>4.0.0</modelVersion><groupId>{g}</groupId><artifactId>{a}</artifactId>"
            f"<version>{v}</version><packaging>{packaging}</packaging>\n{body}</project>\n")


def fetch(rows):
    wanted = [(g, a, v, k) for _, g, a, v, k in rows] + [ANDROID_ALL + ("jar",)]
    if all(os.path.exists(m2_path(g, a, v, k)) for g, a, v, k in wanted):
        return
    d = os.path.join(BUILD, "fetch")
    os.makedirs(d, exist_ok=True)
    body = "<dependencies>\n" + "".join(dep_xml(g, a, v, kind=k) for g, a, v, k in wanted) + "</dependencies>\n"
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(pom("local", "fetch", "1", "pom", body))
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"], check=True)


def write_if_changed(path, text):
    if os.path.exists(path) and open(path).read() == text:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(text)


def unpack(rows):
    """Unpacks the AARs; returns [(scope, g, a, v, dir)] and the plain jars put into build/repo."""
    aars, repo_deps = [], []
    for scope, g, a, v, kind in rows:
        if kind != "aar":
            repo_deps.append((scope, g, a, v, None))
            continue
        out = os.path.join(BUILD, "aar", g, f"{a}-{v}")
        if not os.path.exists(os.path.join(out, ".done")):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(m2_path(g, a, v, "aar")) as z:
                z.extractall(out)
            open(os.path.join(out, ".done"), "w").close()
        aars.append((scope, g, a, v, out))
        jars = [("", os.path.join(out, "classes.jar"))]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [("-" + os.path.splitext(n)[0], os.path.join(libs, n)) for n in sorted(os.listdir(libs)) if n.endswith(".jar")]
        for suffix, jar in jars:
            if not os.path.exists(jar):
                continue
            ga, aa = "aar." + g, a + suffix
            d = os.path.join(BUILD, "repo", ga.replace(".", "/"), aa, v)
            target = os.path.join(d, f"{aa}-{v}.jar")
            if not os.path.exists(target):
                os.makedirs(d, exist_ok=True)
                shutil.copyfile(jar, target)
            write_if_changed(os.path.join(d, f"{aa}-{v}.pom"), pom(ga, aa, v, "jar", ""))
            repo_deps.append((scope, ga, aa, v, None))
    return aars, repo_deps


def write_parent(repo_deps):
    body = ("<repositories><repository><id>aar-classes</id><url>file://" + os.path.join(BUILD, "repo") +
            "</url></repository></repositories>\n<dependencies>\n")
    body += dep_xml(*ANDROID_ALL, scope="provided")
    for scope, g, a, v, _ in repo_deps:
        body += dep_xml(g, a, v, scope="test" if scope == "test" else None)
    body += "</dependencies>\n"
    write_if_changed(os.path.join(BUILD, "deps", "pom.xml"), pom("local", "android-deps", "1", "pom", body))


def framework_attrs():
    """The android: attributes (and other public names) that Debian's framework-res.apk knows."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r"spec resource 0x01[0-9a-f]{6} android:(\w+)/([\w.]+)", out):
        names.add((m.group(1), m.group(2)))
    return names


def sanitize(src, dst, known):
    """Copies an AAR's res, leaving out what framework-res (API 29) lacks: android: attributes,
    style items and references that came with later APIs. aapt v1 also takes no <id name=.../>."""
    attrs = {n for t, n in known if t == "attr"}
    macros = {}
    for base, _, files in os.walk(src):
        for n in files:
            if n.endswith(".xml") and os.path.basename(base).startswith("values"):
                text = open(os.path.join(base, n), encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))

    def expand(m):
        value = macros.get(m.group(1), m.group(0))
        return expand_re.sub(expand, value) if value.startswith("@macro/") else value
    expand_re = re.compile(r"@macro/([\w.]+)")
    for base, _, files in os.walk(src):
        version = re.search(r"-v(\d+)(?:-|$)", os.path.basename(base))
        if version and int(version.group(1)) > 29:
            continue  # resources for APIs after framework-res's (29)
        for n in files:
            s = os.path.join(base, n)
            d = os.path.join(dst, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not n.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = expand_re.sub(expand, text)
            if not os.path.basename(base).startswith("values"):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)

            def attr_ok(m):
                return m.group(1) in attrs
            # <item name="android:foo">...</item> for unknown foo
            text = re.sub(r'<item name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)',
                          lambda m: m.group(0) if attr_ok(m) else "", text, flags=re.S)
            text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if attr_ok(m) else "", text)
            # android:foo="..." attributes for unknown foo
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if attr_ok(m) else "", text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            # aapt v1 knows no <macro> and takes each attr of a declare-styleable once
            text = re.sub(r"<macro\b.*?(?:/>|</macro>)", "", text, flags=re.S)
            text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_attrs, text, flags=re.S)
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


def dedupe_attrs(m):
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^/]*?>.*?</attr>)', once, m.group(0), flags=re.S)


def manifest_package(path):
    return ET.parse(path).getroot().get("package")


def merged_manifest(app_manifest, aars, out):
    tree = ET.parse(app_manifest)
    app = tree.getroot().find("application")
    for scope, g, a, v, d in aars:
        if f"{g}:{a}" in TEST_MANIFESTS:
            lib_app = ET.parse(os.path.join(d, "AndroidManifest.xml")).getroot().find("application")
            if lib_app is not None:
                app.extend(list(lib_app))
    ET.register_namespace("android", ANDROID_NS)
    tree.write(out, encoding="utf-8", xml_declaration=True)


def resources(aars):
    gen = os.path.join(BUILD, "generated")
    res_dirs = [os.path.join(ROOT, "src", "main", "res")]
    packages = []
    known = None
    for scope, g, a, v, d in aars:
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(manifest):
            p = manifest_package(manifest)
            if p and p not in packages and p != APP_PACKAGE and not p.endswith(".anchor"):
                packages.append(p)
        res = os.path.join(d, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        clean = os.path.join(BUILD, "res", g, f"{a}-{v}")
        if not os.path.exists(os.path.join(clean, ".done")):
            known = known or framework_attrs()
            shutil.rmtree(clean, ignore_errors=True)
            sanitize(res, os.path.join(clean, "res"), known)
            open(os.path.join(clean, ".done"), "w").close()
        res_dirs.append(os.path.join(clean, "res"))
    cfg = os.path.join(gen, "test-config")
    os.makedirs(os.path.join(cfg, "com", "android", "tools"), exist_ok=True)
    manifest = os.path.join(cfg, "AndroidManifest.xml")
    merged_manifest(os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), aars, manifest)
    inputs = hashlib.sha256()
    for d in res_dirs + [manifest]:
        for base, _, files in sorted(os.walk(d)) if os.path.isdir(d) else [("", [], [d])]:
            for n in sorted(files):
                p = os.path.join(base, n)
                inputs.update(p.encode())
                inputs.update(open(p, "rb").read())
    stamp = os.path.join(gen, "aapt.sha256")
    apk = os.path.join(cfg, "resources.ap_")
    if os.path.exists(stamp) and open(stamp).read() == inputs.hexdigest() and os.path.exists(apk):
        return
    r_dir = os.path.join(gen, "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", r_dir, "-F", apk,
           "--custom-package", APP_PACKAGE, "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    if subprocess.run(cmd).returncode:
        sys.exit("aapt failed")
    with open(os.path.join(cfg, "com", "android", "tools", "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")
    with open(stamp, "w") as f:
        f.write(inputs.hexdigest())


def main():
    os.chdir(ROOT)
    rows = read_lock()
    fetch(rows)
    aars, repo_deps = unpack(rows)
    write_parent(repo_deps)
    resources(aars)


if __name__ == "__main__":
    sys.exit(main())
