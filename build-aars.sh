#!/bin/bash
# Unpacks the AARs Maven copied, runs aapt over the app's and the AARs' resources (R.java and the
# resource apk Robolectric reads) and writes Robolectric's test_config.properties.
# Usage: build-aars.sh <build directory>
set -euo pipefail
cd "$(dirname "$0")"
out="$1"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

res_args=()
packages=()
for aar in "$out"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  # androidx resources clash with appcompat-v7's: only their classes are used.
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/kfzs.ap_" \
  --extra-packages "$extra"

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$out/kfzs.ap_
android_custom_package=com.jalnedor.kfzs
EOF

for aar in "$out"/test-aar-files/*.aar; do
  [ -f "$aar" ] || continue
  tmp="$out/aar/test-$(basename "$aar" .aar)"
  mkdir -p "$tmp"
  unzip -q -o "$aar" classes.jar -d "$tmp"
  unzip -qq -o "$tmp/classes.jar" -d "$out/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
