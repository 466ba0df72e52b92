#!/bin/bash
# Makes R (and R2 for ButterKnife) for every package that the code takes R from, out of
# src/main/res and the AARs' res, and the resource table that Robolectric reads.
set -e
target=$1
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
packages=$(tr '\n' ':' < build/r-packages.txt)
res=""
for d in "$target"/aar/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -f "$d/AndroidManifest.xml" ] && packages="$packages$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2):"
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  --auto-add-overlay --extra-packages "${packages%:}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
for p in $(cat build/r2-packages.txt); do
  dir=$gen/${p//.//}
  sed -e 's/\bclass R\b/class R2/' "$dir/R.java" > "$dir/R2.java"
done
# Robolectric (no Gradle) finds the resources and manifest through this file on the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.norriren.meeting
PROPS
