#!/usr/bin/env bash
# Part of the build, run by the pom at generate-sources with the folder for R as its argument.
# Each AAR that the pom copied to target/aar gives its classes.jar to the class path
# (target/classes, or target/test-classes for test-only AARs) and its res/ and manifest package
# to aapt, which links them with the app's resources into R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
gen=$(realpath -m "$1")
res=() packages=()
for scope in main test; do
  out=$PWD/target/classes; [ "$scope" = test ] && out=$PWD/target/test-classes
  mkdir -p "$out"
  for aar in target/aar/"$scope"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../${aar##*/}")
    [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$OLDPWD/$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  done
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_
