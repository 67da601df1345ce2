#!/usr/bin/env bash
# Android resources and library classes for a plain Maven build (run by exec-maven-plugin in generate-sources).
# 1. Unzips each main AAR's classes into target/classes and each test-only AAR's into target/test-classes.
# 2. Runs aapt v1 once over the app's res/ and every AAR's res/ (staged copies with the rewrites aapt v1 needs),
#    giving R.java for the app, an R.java per library package with the same ids, and resources.ap_.
# 3. Writes the test_config.properties through which Robolectric finds the resources and the manifest.
# Usage: bash src/build/resources.sh <app package>
set -euo pipefail
pkg=$1
top=$(pwd)
out=$top/target
gen=$out/generated-sources/r
stage=$out/android
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$top/src/main/AndroidManifest.xml
rm -rf "$stage" "$gen"
mkdir -p "$stage/aars" "$gen" "$out/classes" "$out/test-classes"

# aapt v1 (Android 10) reads neither <id name=".."/> nor format= on android: attributes in declare-styleable,
# nor forward references to ids; res/navigation/ is staged as res/xml/.
rewrite_res() { # $1 res folder
  local res=$1
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
    s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="$1"/>#g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{ my $d = $1;
      $d =~ s{<attr\b([^>]*)>}{ my $a = $1; $a =~ s/\s*format="[^"]*"// if $a =~ /name="android:/; "<attr$a>" }ge; $d }gse'
  find "$res" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' -e 's#@navigation/#@xml/#g'
  if [[ -d $res/navigation ]]; then
    mkdir -p "$res/xml"
    mv "$res"/navigation/*.xml "$res/xml/"
    rmdir "$res/navigation"
  fi
}

# 1. Library classes
IFS=: read -r -a main_aars <<< "$(cat "$out/aar-main.classpath" 2>/dev/null || true)"
IFS=: read -r -a all_aars <<< "$(cat "$out/aar-all.classpath" 2>/dev/null || true)"
lib_res=() lib_names=()
for aar in "${all_aars[@]}"; do
  [[ -n $aar ]] || continue
  name=$(basename "$aar" .aar)
  dir=$stage/aars/$name
  unzip -q -o "$aar" -d "$dir"
  dest=$out/test-classes
  for m in "${main_aars[@]}"; do [[ $m == "$aar" ]] && dest=$out/classes; done
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  done
  if [[ $dest == "$out/classes" && -d $dir/res ]] && [[ -n "$(ls -A "$dir/res")" ]]; then
    rewrite_res "$dir/res"
    lib_res+=("$dir/res")
    lib_names+=("$name")
  fi
done

# 2. Resources
app_res=$stage/app-res
mkdir -p "$app_res"
[[ -d $top/src/main/res ]] && cp -r "$top/src/main/res/." "$app_res/"
navs=$(ls "$app_res/navigation" 2>/dev/null | sed 's/\.xml$//' || true)
rewrite_res "$app_res"
assets=()
[[ -d $top/src/main/assets ]] && assets=(-A "$top/src/main/assets")
res_args=(-S "$app_res")
for r in "${lib_res[@]}"; do res_args+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$gen" --output-text-symbols "$stage" -F "$stage/resources.ap_"

# R.navigation keeps the code's R.navigation.x: each id is the R.xml id of the staged graph.
rjava=$gen/${pkg//.//}/R.java
if [[ -n $navs ]]; then
  body=""
  for n in $navs; do body+="        public static final int $n = R.xml.$n;"$'\n'; done
  python3 - "$rjava" "$body" <<'PY'
import sys
path, body = sys.argv[1], sys.argv[2]
src = open(path).read().rstrip()
assert src.endswith('}')
src = src[:-1] + '    public static final class navigation {\n' + body + '    }\n}\n'
open(path, 'w').write(src)
PY
fi

# One R.java per library package, holding that library's symbols with the app's ids.
python3 - "$stage/R.txt" "$gen" "${lib_names[@]/#/$stage/aars/}" <<'PY'
import os, re, sys
app_txt, gen, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
ids = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)
done = set()
for lib in libs:
    rtxt = os.path.join(lib, 'R.txt')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read())
    package = m.group(1)
    if package in done:
        continue
    done.add(package)
    classes = {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4:
            continue
        typ, name = parts[1], parts[2]
        if (typ, name) in ids:
            kind, value = ids[(typ, name)]
            classes.setdefault(typ, []).append('        public static %s %s = %s;' % (
                'final ' + kind if kind == 'int' else kind, name, value))
    out = ['package %s;' % package, '', 'public final class R {']
    for typ, lines in classes.items():
        out += ['    public static final class %s {' % typ] + lines + ['    }']
    out.append('}')
    d = os.path.join(gen, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')
PY

# 3. Where Robolectric finds the resources
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$stage/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$pkg
EOF
