CREATE TABLE "guides_rep"(
  id      INTEGER PRIMARY KEY  AUTOINCREMENT  ,
  id_categ_guide   INTEGER,
  id_num_days INTEGER,
  day TEXT,
id_exercices INTEGER, "id_reps" INTEGER,
  FOREIGN KEY(  id_categ_guide ) REFERENCES categories_guides(id),
FOREIGN KEY(   id_num_days ) REFERENCES days(id),
FOREIGN KEY(  id_exercices) REFERENCES exercices(id)
);
INSERT INTO guides_rep (id_categ_guide,id_num_days,day,id_exercices,id_reps) VALUES
 (1,1,'1',58,1),(1,1,'1',48,1),(1,1,'2',54,1),(1,1,'2',56,1),
 (1,2,'1',58,1),(1,2,'1',48,1),(1,2,'2',54,1),(1,2,'2',56,1),(1,2,'3',62,1),(1,2,'3',52,1),
 (2,1,'1',59,2),(2,1,'1',49,2),(2,1,'2',55,2),(2,1,'2',57,2),
 (2,2,'1',59,2),(2,2,'1',49,2),(2,2,'2',55,2),(2,2,'2',57,2),(2,2,'3',63,2),(2,2,'3',53,2);
