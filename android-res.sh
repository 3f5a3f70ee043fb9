#!/usr/bin/env bash
# Run by Maven in target/: explodes the copied AARs onto the class paths and runs Debian's aapt
# over the app's res and every AAR's res, making R for each package and resources.ap_ for
# Robolectric. $1 is the framework-res.apk to link against.
set -e
explode() {
  mkdir -p "$2"
  for aar in aars/"$1"/*.aar; do
    d=aar/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar -xf ../../"$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && jar -xf ../"$j"); fi
    done
  done
}
explode main classes
explode test test-classes
res=(); pkgs=
for d in aar/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  case "$d" in aar/androidx.test*) continue ;; esac
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  # aapt v1 rejects <id name="x"/> in values files
  grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -A ../src/main/assets -I "$1" -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.sr.girlstattoo\n' "$PWD/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties
