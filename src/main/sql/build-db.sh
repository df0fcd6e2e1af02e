#!/bin/sh
# Builds the shipped dictionary database from dictionary.sql and zips it into the asset that
# DatabaseInitTask extracts into the database folder: src/main/assets/on_demand_db/dictionary.zip
# (in the on_demand_db pack's folder), holding dictionary.db (the file Constants.getDatabasePath
# names). Needs sqlite3 and python3. Run it after editing dictionary.sql.
set -e
cd "$(dirname "$0")"
OUT=../assets/on_demand_db
TMP=$(mktemp -d)
sqlite3 "$TMP/dictionary.db" < dictionary.sql
sqlite3 "$TMP/dictionary.db" "VACUUM;"
mkdir -p "$OUT"
python3 - "$TMP/dictionary.db" "$OUT/dictionary.zip" <<'PY'
import sys, zipfile
src, dst = sys.argv[1], sys.argv[2]
info = zipfile.ZipInfo("dictionary.db", date_time=(2024, 1, 1, 0, 0, 0))
info.compress_type = zipfile.ZIP_DEFLATED
with zipfile.ZipFile(dst, "w") as z, open(src, "rb") as f:
    z.writestr(info, f.read())
PY
rm -rf "$TMP"
echo "wrote $OUT/dictionary.zip"
