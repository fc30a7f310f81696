#!/usr/bin/env bash
# Unpacks AARs copied by maven-dependency-plugin, collects their classes.jar, and runs aapt (v1) once to
# produce R.java (app + every library package, non-final ids) and the resource APK Robolectric loads.
# usage: android-res.sh <project.basedir> <project.build.directory> <android-all.jar>
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2; ANDROID_ALL=$3; mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }

AARS=$OUT/aars; JARS=$OUT/aar-classes; GEN=$OUT/generated-sources/r; ROBO=$OUT/robolectric
# nothing to do when the resources, the manifest, the AARs and these scripts are as at the last run
stamp=$( (cd "$BASE" && find src/main/res src/main/AndroidManifest.xml build-tools -type f -exec md5sum {} + | sort; ls -l "$OUT"/aar-files) | md5sum)
[ -f "$OUT/android-res.stamp" ] && [ "$(cat "$OUT/android-res.stamp")" = "$stamp" ] && [ -f "$ROBO/resources.ap_" ] && { echo "android-res: up to date"; exit 0; }
rm -rf "$AARS" "$JARS" "$GEN" "$ROBO"; mkdir -p "$AARS" "$JARS" "$GEN" "$ROBO/com/android/tools"

res_args=(-S "$BASE/src/main/res"); lib_res=(); pkgs=()
for aar in "$OUT"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); d=$AARS/$name; mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  [ -f "$d/classes.jar" ] || continue              # KMP "anchor" stubs have no code/resources
  (cd "$JARS" && jar xf "$d/classes.jar")          # all AAR classes merged into one class-path directory
  for l in "$d"/libs/*.jar; do [ -f "$l" ] && (cd "$JARS" && jar xf "$l"); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); lib_res+=("$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# aapt2-only syntax in AARs (macro, <id>, aapt:attr, duplicate styleable attrs) -> aapt v1 syntax
python3 "$BASE/build-tools/aar_res_fix.py" "${lib_res[@]}"
# framework-res.apk is API 29: add the newer public android:attr ids (from android-all's android.R$attr) as a 2nd -I
SUPP=$OUT/fw-supplement; rm -rf "$SUPP"; mkdir -p "$SUPP/res/values" "$SUPP/cls"
(cd "$SUPP/cls" && jar xf "$ANDROID_ALL" android/R\$attr.class android/R\$color.class android/R\$dimen.class android/R\$string.class android/R\$drawable.class android/R\$id.class android/R\$bool.class android/R\$integer.class)
"$AAPT" dump resources "$FRAMEWORK" 2>/dev/null | sed -n 's/.*spec resource 0x01[0-9a-f]* android:\([a-z]*\)\/\([A-Za-z_0-9.]*\).*/\1 \2/p' | sort -u > "$SUPP/fw-have.txt"
for t in attr color dimen string drawable id bool integer; do
  javap -constants -cp "$SUPP/cls" "android.R\$$t" | sed -n "s/.*public static final int \([A-Za-z_0-9]*\) = \([0-9-]*\);/$t \1 \2/p"
done > "$SUPP/r-all.txt"
awk 'NR==FNR{have[$1" "$2]=1;next} !(($1" "$2) in have)' "$SUPP/fw-have.txt" "$SUPP/r-all.txt" > "$SUPP/missing.txt"
awk 'BEGIN{print "<resources>"}
  $1=="attr"{printf "  <attr name=\"%s\"/>\n",$2} $1=="color"{printf "  <color name=\"%s\">#ff000000</color>\n",$2}
  $1=="dimen"{printf "  <dimen name=\"%s\">0dp</dimen>\n",$2} $1=="string"{printf "  <string name=\"%s\">%s</string>\n",$2,$2}
  $1=="drawable"{printf "  <drawable name=\"%s\">#00000000</drawable>\n",$2} $1=="id"{printf "  <item type=\"id\" name=\"%s\"/>\n",$2}
  $1=="bool"{printf "  <bool name=\"%s\">false</bool>\n",$2} $1=="integer"{printf "  <integer name=\"%s\">0</integer>\n",$2}
  END{print "</resources>"}' "$SUPP/missing.txt" > "$SUPP/res/values/values.xml"
awk 'BEGIN{print "<resources>"} {printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n",$1,$2,$3} END{print "</resources>"}' "$SUPP/missing.txt" > "$SUPP/res/values/public.xml"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$SUPP/AndroidManifest.xml"
"$AAPT" package -f -x -M "$SUPP/AndroidManifest.xml" -S "$SUPP/res" -F "$SUPP/android-supplement.apk" >/dev/null

# unnamed.R: the UI library's R, whose package was lost; it gets the same ids
extra=$( (printf '%s\n' "${pkgs[@]}"; echo unnamed) | sort -u | grep -vx 'com.sipli' | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" -I "$SUPP/android-supplement.apk" "${res_args[@]}" \
  --extra-packages "$extra" -J "$GEN" -F "$ROBO/resources.ap_" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  2> >(grep -v -e 'ResourceType W' -e 'Package not found for resource' >&2)

# aapt v1 has no res/navigation: graphs live in res/xml; R.navigation gives them under their usual name
python3 - "$BASE/src/main/res/xml" "$GEN/com/sipli/R.java" <<'PY'
import os, re, sys
xml_dir, r_java = sys.argv[1:]
graphs = [f[:-4] for f in sorted(os.listdir(xml_dir)) if f.endswith('.xml')
          and re.search(r'<navigation[\s>]', open(os.path.join(xml_dir, f)).read())] if os.path.isdir(xml_dir) else []
src = open(r_java).read()
ids = dict(re.findall(r'public static int (\w+)=(0x[0-9a-f]+);', src.split('public static final class xml {')[1].split('}')[0])) if graphs else {}
body = ''.join('        public static int %s=%s;\n' % (g, ids[g]) for g in graphs)
src = src.replace('public final class R {', 'public final class R {\n    public static final class navigation {\n%s    }' % body, 1)
open(r_java, 'w').write(src)
PY

cat > "$ROBO/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$ROBO/resources.ap_
android_custom_package=com.sipli
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, $(echo "$extra" | tr ':' '\n' | wc -l) extra R packages, $(find "$JARS" -name '*.class' | wc -l) classes in $JARS"
echo "$stamp" > "$OUT/android-res.stamp"
