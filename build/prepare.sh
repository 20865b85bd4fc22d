#!/usr/bin/env bash
# Build step (called by pom.xml in generate-sources): puts the unpacked AARs' classes on the
# class path and has Debian's aapt write R (app and library packages) and the resource package.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes" "$T/aar-test-classes" "$T/generated-sources/r"
RES=(); PKGS=()
for f in "$T"/aar-files/*; do
  n=$(basename "${f%.*}"); d="$T/aars/$n"
  dest="$T/classes"; case $n in androidx.test.*) dest="$T/aar-test-classes";; esac
  if [ ! -f "$d/.unpacked" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo "$j" -d "$dest" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
    touch "$d/.unpacked"
  fi
  if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
# The served AMap jars' assets/ (3dmap's marker pictures), packed as an APK packs a jar's assets
for j in "$T"/jar-files/*.jar; do unzip -qqo "$j" 'assets/*' -d "$T/jar-assets" || [ $? = 11 ]; done
[ -d "$T/jar-assets/assets" ] && ASSETS+=(-A "$T/jar-assets/assets")
APPRES=(); [ -d "$B/src/main/res" ] && APPRES=(-S "$B/src/main/res")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${APPRES[@]}" "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
