#!/bin/bash
# Unpacks every AAR copied to target/aars: its classes.jar goes into target/classes, so that kotlinc, javac
# and surefire all see it; its res and manifest package feed one aapt v1 run, which writes R.java for the app,
# the other R packages the code imports and every library package, plus target/resources.ap_ for Robolectric.
# The old support libraries that arouter-api and the refresh kernel call give classes only: their res clash with AndroidX in aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; U=$T/aar-unpacked; mkdir -p $U $T/classes $T/generated-sources/r
CLASSES_ONLY='^(support-compat|support-fragment|viewpager|coordinatorlayout|recyclerview-v7|design)-28\.'
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
S="-S src/main/res"
P="com.bravedex.management.common:com.norbemex.baselibrary:management.bravedex.com.xmcamera:management.lxgdgj.com.xmcamera"
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$U/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d $T/classes
  if [[ "$n" =~ $CLASSES_ONLY ]]; then continue; fi
  P="$P:$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S="$S -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets -I $FRAMEWORK \
  --extra-packages "$P" -J $T/generated-sources/r -F $T/resources.ap_
