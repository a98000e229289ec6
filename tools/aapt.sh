#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin has copied every
# resolved AAR to target/aar/main/ (compile+runtime scope) and target/aar/test/ (test-only scope).
#  1. unzips each AAR and puts its classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (main) or target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#  2. runs aapt over the app's res/ plus every AAR's res/: R.java for the app package and for every
#     AAR package (--extra-packages), and the resource APK that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1; }
shopt -s nullglob

explode() { # explode <dir of .aar files> <class output dir>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    local d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$2"; done
  done
}
explode $T/aar/main $T/classes
explode $T/aar/test $T/test-classes

res=() pkgs=()
for aar in $T/aar/main/*.aar; do
  d=${aar%.aar}
  [ -d "$d"/res ] && res+=(-S "$d"/res)
  pkgs+=($(sed -n 's/\(^\|.*[[:space:]]\)package="\([^"]*\)".*/\2/p' "$d"/AndroidManifest.xml))
done
extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

mkdir -p $T/generated-sources/r $T/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" "${extra[@]}" \
  -J $T/generated-sources/r -F $T/aapt/resources.ap_
