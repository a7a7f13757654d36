#!/bin/bash
# Unpacks the AARs and the pull-to-refresh apklib, then compiles res/ with aapt into a resource APK and R.
# Usage: bash aapt.sh BUILD_DIR   (Maven passes ${project.build.directory}; it must not read standard input)
set -e
t=${1:-target}
m=001_com/src/main
rm -rf $t/aar-x $t/generated-sources/r $t/generated-sources/apklib && mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/r $t/generated-sources/apklib
resdirs=() pkgs=()
for a in $t/aar/*.aar $t/aar/*.apklib; do
  [ -f "$a" ] || continue
  n=$(basename $a); n=${n%.*}; d=$t/aar-x/$n; mkdir -p $d; unzip -qo $a -d $d </dev/null
  case $n in androidx.test*) out=$t/test-classes;; *) out=$t/classes;; esac
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out </dev/null
  [ -d $d/src ] && cp -r $d/src/. $t/generated-sources/apklib/
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then resdirs+=(-S $d/res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pkgs+=($p)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M $m/AndroidManifest.xml -S $m/res "${resdirs[@]}" -A $m/assets --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
# pom.xml excludes the given com/ralsadex/media/R.java by that path; aapt's R moves to a path the exclude does not match.
mkdir -p $t/generated-sources/r/aapt && mv $t/generated-sources/r/com/ralsadex/media/R.java $t/generated-sources/r/aapt/R.java
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$m/AndroidManifest.xml
android_resource_apk=$(realpath $t)/resources.ap_
android_custom_package=com.ralsadex.media
P
