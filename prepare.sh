# Run by Maven: AAR classes into target/classes; aapt compiles the resources into target/resources.ap_
# and R.java into target/r; Robolectric's test_config points at both.
set -euo pipefail
cd "$(dirname "$0")"
T=target; res=(); pkgs=()
rm -rf $T/aar $T/r; mkdir -p $T/aar $T/r $T/classes $T/test-classes/com/android/tools
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ]; then
    sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#' "$d"/res/values*/*.xml 2>/dev/null || true # aapt2-only tag
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m -J $T/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# Data binding: a layout whose root is tagged layout/<name>_0 gets flc.ast.databinding.<Name>Binding
# with a field for each view id.
mkdir -p $T/r/flc/ast/databinding
for f in src/main/res/layout/*.xml; do
  grep -q 'android:tag="layout/' "$f" || continue
  n=$(basename "$f" .xml | sed -E 's/(^|_)(.)/\U\2/g')Binding
  { echo "package flc.ast.databinding;"; echo "public class $n extends androidx.databinding.ViewDataBinding {"
    grep -oE '<[A-Za-z.]+ [^>]*android:id="@\+id/\w+"' "$f" | sed -E 's#^<([A-Za-z.]+) .*/(\w+)"$#    public \1 \2;#; s/public ([A-Z]\w*) /public android.widget.\1 /'
    echo "}"; } > $T/r/flc/ast/databinding/$n.java
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
