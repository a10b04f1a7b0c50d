#!/usr/bin/env python3
"""Build step (generate-sources): Maven puts no AAR on a class path, so this unpacks every AAR that
pom.xml declares, puts its classes beside the project's own (test-scope ones beside the tests),
makes its res/ readable by Debian's aapt v1, and runs aapt once to make R and target/app.ap_."""
import glob, os, re, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

NS = {"m": "http://maven.apache.org/POM/4.0.0"}
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R_PACKAGES = ["gr.brivetia.drainakis"]  # the adapters' R package
NO_R_PACKAGES = {"androidx.cardview"}       # the first commit holds androidx/cardview/R.java


def declared_aars():
    for dep in ET.parse("pom.xml").getroot().findall("m:dependencies/m:dependency", NS):
        if dep.findtext("m:type", "", NS) == "aar":
            yield (dep.findtext("m:artifactId", "", NS), dep.findtext("m:version", "", NS),
                   dep.findtext("m:scope", "compile", NS) == "test")


ATTR = re.compile(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', re.S)
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    spans = [m.span() for m in STYLEABLE.finditer(text)]
    defined = set()

    def fix(m):
        tag = m.group(0)
        name = re.search(r'name="([^"]+)"', tag).group(1)
        bare = '<attr name="%s"/>' % name
        if name.startswith("android:"):
            return bare
        if 'format=' not in tag and not tag.endswith("</attr>"):
            return tag
        if name not in defined:
            defined.add(name)
            return tag
        inside = any(a <= m.start() < b for a, b in spans)
        return bare if inside else ""
    return ATTR.sub(fix, text)


def fix_res(res):
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            new = fix_values(text)
        else:
            new = text.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def unzip_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if not name.endswith("module-info.class") and not re.match(r"META-INF/.*\.(SF|RSA|DSA)$", name):
                jar.extract(name, dest)


def main():
    res_dirs, packages = [], list(APP_R_PACKAGES)
    for artifact, version, test in declared_aars():
        aar = "target/aar-files/%s-%s.aar" % (artifact, version)
        out = "target/aar/" + artifact
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if not name.startswith("jni/") and name != "lint.jar":
                    z.extract(name, out)
        dest = "target/test-classes" if test else "target/classes"
        for jar in [out + "/classes.jar"] + sorted(glob.glob(out + "/libs/*.jar")):
            if os.path.exists(jar):
                unzip_jar(jar, dest)
        if test:
            continue
        if os.path.isdir(out + "/res") and os.listdir(out + "/res"):
            fix_res(out + "/res")
            res_dirs.append(out + "/res")
        package = ET.parse(out + "/AndroidManifest.xml").getroot().get("package")
        if package not in NO_R_PACKAGES and package not in packages:
            packages.append(package)
    os.makedirs("target/generated-sources/r", exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res"]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-J", "target/generated-sources/r",
            "--extra-packages", ":".join(packages), "-F", "target/app.ap_"]
    sys.exit(subprocess.call(cmd))


if __name__ == "__main__":
    main()
