#!/usr/bin/env bash
# Puts each AAR's classes.jar on the class path (unzipped into target/classes, or
# target/test-aar-classes, on the test class path, for test-only AARs) and runs Debian's aapt over the app's res and
# every AAR's res: it writes R (app and AAR packages) and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-aar-classes $t/generated-sources/r $t/aar/x
extra=()
res=()
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/x/$name
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
  if [ -f "$t/aar/main/$name.aar" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  else
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/test-aar-classes -x 'META-INF/*'
  fi
done
pkgs=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay ${pkgs:+--extra-packages "$pkgs"} \
  -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
