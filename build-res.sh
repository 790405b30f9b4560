#!/bin/bash
# Unpacks the AARs (classes into target/classes) and runs Debian's aapt to make R and
# target/resources.ap_ for the app and every AAR package.
set -e
cd "$(dirname "$0")"
out=target/aar-x
mkdir -p "$out" target/classes target/generated-sources/r
res=() pkgs=()
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$out/$name" && mkdir -p "$out/$name"
    unzip -q -o "$aar" -d "$out/$name"
    [ -f "$out/$name/classes.jar" ] && unzip -q -o "$out/$name/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$out/$name/res" ] && res+=(-S "$out/$name/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
done
# Test-only AARs (Robolectric's androidx.test) give their classes to the tests.
mkdir -p target/test-classes
for aar in target/aar-test/*.aar; do
    [ -f "target/aar/$(basename "$aar")" ] && continue
    unzip -p "$aar" classes.jar > "$out/test.jar" && unzip -q -o "$out/test.jar" -d target/test-classes -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
