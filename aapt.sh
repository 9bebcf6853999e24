#!/usr/bin/env bash
# Unpacks the AAR libraries (their classes go into target/classes) and compiles the app's and the
# libraries' resources with aapt: R.java for each package, and the resource table Robolectric loads.
set -eu
cd "$(dirname "$0")"
t=target
res=(-S src/main/res) pkgs=()
mkdir -p $t/classes $t/generated-sources/r
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# AARs that only the tests use (Robolectric's androidx.test) go to the test class path
mkdir -p $t/test-classes
for a in $t/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] && continue
  unzip -q -o -p "$a" classes.jar > $t/test-lib.jar && unzip -q -o $t/test-lib.jar -d $t/test-classes -x 'META-INF/*'
done
rm -f $t/test-lib.jar
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=offline.music.music.downloader.songs.imusic.iplayer
P
