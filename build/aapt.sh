#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after dependency:copy-dependencies has copied every
# AAR that Maven resolved to target/aars/<groupId>.<artifactId>.aar. It
#  1. unzips each AAR and explodes its classes.jar (and libs/*.jar) into target/classes, since Maven
#     puts no AAR on a class path;
#  2. runs Debian's aapt (v1) once over the app's res/ and every AAR's res/, writing R.java for the
#     app package and each AAR's package, and the resource apk that Robolectric reads;
#  3. builds the empty stand-ins of the video SDK's six native libraries into target/native.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] \
  || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }

res_args=(-S src/main/res)
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
pkgs=()
for aar in "$T"/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case "$dir" in */androidx.test.*) dest="$T/test-classes" ;; *) dest="$T/classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do unzip -qo "$jar" -d "$dest"; done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# stand-ins of the video SDK's native libraries (VideoCreatorAPP.loadLibs): empty shared objects
mkdir -p "$T/native"
for lib in fdk-aac live-openh264 QuCore-ThirdParty QuCore FaceAREngine AliFaceAREngine; do
  [ -f "$T/native/lib$lib.so" ] || echo | gcc -shared -fPIC -x c - -o "$T/native/lib$lib.so"
done
