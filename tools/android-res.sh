#!/bin/bash
# Compile app + AAR resources with Debian's aapt (v1) into R.java + resources.ap_.
# usage: android-res.sh BASEDIR BUILDDIR JAVA   (AARs already unpacked under BUILDDIR/aars/)
set -euo pipefail
base=$1; build=$2; java=${3:-java}
aars=$build/aars; gen=$build/generated-sources/aapt
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# aapt (v1) can't read some aapt2-era syntax in newer AARs; rewrite it (idempotent):
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/>    -> <attr name="android:x"/>   (in declare-styleable)
#  "@id/x" forward references in layouts   -> "@+id/x"
find "$aars" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$aars" -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'

appPkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
resArgs=(-S "$base/src/main/res")
while IFS= read -r m; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resArgs+=(-S "$d/res"); fi
done < <(find "$aars" -name AndroidManifest.xml | sort)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$gen" "$build/aapt-symbols"; mkdir -p "$gen" "$build/aapt-symbols"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" "${resArgs[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$build/aapt-symbols" -F "$build/resources.ap_"
echo "aapt: $((${#resArgs[@]}/2)) res dirs -> R for $appPkg + $build/resources.ap_"
# library R classes (only each AAR's own R.txt symbols, app's final ids)
# and the code's own second R packages, less the R$type classes the sources hold
"$java" "$base/tools/LibRGen.java" "$build/aapt-symbols/R.txt" "$aars" "$gen" "$appPkg" "$base/src/main/java" \
  com.velsanix.library com.velsanix.play
