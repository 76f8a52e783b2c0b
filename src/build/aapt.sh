#!/bin/bash
# Usage: aapt.sh <basedir> <targetdir> <android-all.jar>: explode AARs, sanitize their res, run Debian aapt, write R + test_config
set -euo pipefail
base=$1; target=$2; android_all=$3
# 1. explode every AAR (copied by dependency:copy-dependencies) and put its classes into target/classes
rm -rf "$target/aars" "$target/classes"; mkdir -p "$target/aars" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$target/classes" || [ $? = 11 ]; fi
  done
done
# 2. aapt
res_args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
pkgs=()
for d in "$target"/aars/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
  fi
done
REMOVED_OUT="$target/removed-attrs.txt" python3 "$base/src/build/sanitize_res.py" /usr/share/android-framework-res/framework-res.apk "$target"/aars/*/res
pkgs+=(com.prirero.eventspace com.prirero.player com.pspdfkit coil.gif)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
assets_args=(); [ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# library R classes: thin subclasses of the app's R inner classes (static fields resolve through the superclass)
appr="$target/generated-sources/r/com/prirero/android/R.java"
sed -i 's/public static final class/public static class/' "$appr"
python3 "$base/src/build/fix_r.py" "$appr" "$target/removed-attrs.txt" "$android_all"
types=$(grep -o 'public static class [a-z]*' "$appr" | awk '{print $4}')
for p in ${extra//:/ }; do
  [ "$p" = com.prirero.android ] && continue
  dir="$target/generated-sources/r/${p//.//}"; mkdir -p "$dir"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.prirero.android.R.$t {}"; done
    echo "}"; } > "$dir/R.java"
done
cp "$base/src/main/AndroidManifest.xml" "$target/AndroidManifest.xml"
rm -rf "$target/test-classes"; mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$target/AndroidManifest.xml
android_custom_package=com.prirero.android
PROPS
