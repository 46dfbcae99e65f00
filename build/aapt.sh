#!/usr/bin/env bash
# Makes com.syrino.android.R and the resource package that Robolectric reads, with Debian's aapt.
#   $1 the build folder, $2 framework-res.apk
set -eu
out=$1; framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" \
  -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" \
  -I "$framework" \
  -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.syrino.android
PROPS
