#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied the AARs to target/aar/{main,test}. It
#  1. unzips each AAR and puts its classes.jar's classes (and libs/*.jar) in target/classes
#     (main AARs) or target/test-classes (test-scoped AARs, e.g. androidx.test:monitor);
#  2. runs Debian's aapt over src/main/res plus every main AAR's res/: R.java for the app's
#     package and for each AAR's package (their code needs its own R), plus com.mylhyl.acp and
#     com.qq.mta (the stubbed permission and analytics libraries whose R the code imports), and the resource apk that
#     Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

rm -rf "$T/aar/x" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/aar/x" "$T/generated-sources/r" "$T/android" "$T/classes" "$T/test-classes"

res=() pkgs=(com.mylhyl.acp com.qq.mta)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    x=$T/aar/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$x"
    # unzip exits 11 when nothing is left to extract (support-v4's classes.jar holds only META-INF/)
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
    done
    if [ $scope = main ]; then
      [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
      pkgs+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$x/AndroidManifest.xml")")
    fi
  done
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/android/resources.ap_"
