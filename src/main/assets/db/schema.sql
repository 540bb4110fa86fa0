CREATE TABLE exercices_types (id INTEGER PRIMARY KEY, nume TEXT, foto TEXT, lang TEXT, id_type INTEGER);
CREATE TABLE exercices (id INTEGER PRIMARY KEY AUTOINCREMENT, id_type INTEGER, nume TEXT, text TEXT, video_name TEXT, custom INTEGER NOT NULL DEFAULT 0, id_exercice INTEGER, lang TEXT);
CREATE TABLE foto (name TEXT, id_exercice INTEGER, number INTEGER);
CREATE TABLE categories_guides (id INTEGER PRIMARY KEY, nume TEXT, foto TEXT, lang TEXT, id_categ INTEGER);
CREATE TABLE days (id INTEGER PRIMARY KEY, nume TEXT, foto TEXT, nmb INTEGER, id_day INTEGER, lang TEXT);
CREATE TABLE photos (nume TEXT, id_type INTEGER);
CREATE TABLE guides (id_exercices INTEGER, id_categ_guide INTEGER, id_guide_type INTEGER);
CREATE TABLE workouts (id INTEGER PRIMARY KEY AUTOINCREMENT, nume TEXT, nmb_days INTEGER);
CREATE TABLE work_custom (id INTEGER PRIMARY KEY AUTOINCREMENT, day INTEGER, id_exercices INTEGER, editable INTEGER, id_workouts INTEGER);
CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, id_exercice INTEGER);
CREATE TABLE history_data (id INTEGER PRIMARY KEY AUTOINCREMENT, id_history INTEGER, weight TEXT, repetitions INTEGER, data TEXT);
-- Exercises are looked up by id_exercice, so a workout's work_custom rows come back in the order they were written (a drag in the editor saves its order so).
CREATE INDEX exercices_id_exercice ON exercices (id_exercice);
