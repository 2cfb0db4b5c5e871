#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes into target/classes, and runs Debian's aapt over the app's and the
# libraries' resources to make every R and the binary resource package that Robolectric reads.
# Needs npm for pdf.js (fetched once into target/pdfjs).
set -e
T=$(pwd)/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/classes/com/android/tools" "$T/generated-sources/r"
RES=""
PKGS=com.quamelia.core
for a in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$a" .aar)"
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
done
# assets: the app's own, and pdf.js (legacy build) from the npm package pdfjs-dist for index.html
PDFJS="$T/pdfjs/package/legacy/build"
if [ ! -f "$PDFJS/pdf.worker.min.js" ]; then
    mkdir -p "$T/pdfjs"
    (cd "$T/pdfjs" && tar xzf "$(npm pack --silent --prefer-offline pdfjs-dist@3.11.174)")
fi
rm -rf "$T/assets"
mkdir -p "$T/assets"
cp -r src/main/assets/. "$PDFJS/pdf.min.js" "$PDFJS/pdf.worker.min.js" "$T/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A "$T/assets" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.zh.law_oa_app
PROPS
