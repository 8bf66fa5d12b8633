#!/usr/bin/env bash
# What Maven can't do for an Android app, run at generate-sources (see README):
#  1. unpack each AAR's classes onto the class paths (main AARs into target/classes, test-only ones into
#     target/test-classes) and its resources into target/aars/<name>;
#  2. stage the sources that compile: src/main/java less the paths in build/left-out.txt;
#  3. compile and link the app's and the AARs' resources with Debian's aapt2 against framework-res.apk into
#     target/resources.ap_, and compile the R classes it writes (one per package that reads R) into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

# 1. AARs
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aar/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e $T/aar/main/$name.aar ] && continue
    d=$T/aars/$name
    if [ ! -e $d/.unpacked ]; then
      rm -rf $d; mkdir -p $d
      unzip -q -o "$aar" -d $d -x 'jni/*' 'assets/*' || true
      touch $d/.unpacked
    fi
    if [ ! -e $out/.aar-$name ]; then
      for j in $d/classes.jar $d/libs/*.jar; do
        [ -f $j ] && unzip -q -o $j -d $out
      done
      rm -f $out/META-INF/MANIFEST.MF
      touch $out/.aar-$name
    fi
  done
done

# 2. sources
rm -rf $T/src-main; mkdir -p $T/src-main; cp -r src/main/java/. $T/src-main/
sed -e 's/#.*//' build/left-out.txt | while read -r path _; do
  [ -z "$path" ] || (cd $T/src-main && rm -rf $path)
done

# 3. resources
stamp=$( (cat src/main/AndroidManifest.xml build/prepare.sh; find src/main/res -type f | sort | xargs cat; ls $T/aars) | md5sum | cut -c1-32)
if [ "$(cat $T/res.stamp 2>/dev/null)" != "$stamp" ]; then
  C=$T/res-compiled; R=$T/generated-sources/r
  rm -rf $R $T/res-merged; mkdir -p $C $R
  overlays=(); packages=()
  for d in $T/aars/*/; do
    name=$(basename $d)
    if [ -s $d/R.txt ]; then
      packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
    [ -d $d/res ] || continue
    if [ ! -e $C/$name.zip ]; then
      # Debian's aapt2 (Android 10) predates some of what newer AARs hold: build/fix-aar-res.py rewrites it
      rm -rf $T/res-fix/$name; mkdir -p $T/res-fix; cp -r $d/res $T/res-fix/$name
      python3 build/fix-aar-res.py $T/res-fix/$name
      aapt2 compile --dir $T/res-fix/$name -o $C/$name.zip
    fi
    overlays+=(-R $C/$name.zip)
  done
  aapt2 compile --dir src/main/res -o $C/app.zip
  extra=$(sed -e 's/#.*//' build/r-packages.txt | xargs)
  aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${overlays[@]}" -R $C/app.zip --java $R --extra-packages "$(echo ${packages[@]} $extra | tr ' ' ':')"
  python3 build/fix-aar-res.py --r $R
  javac -nowarn -encoding UTF-8 -d $T/classes $(find $R -name R.java)
  echo "$stamp" > $T/res.stamp
fi
