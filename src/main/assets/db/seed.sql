INSERT INTO exercices_types (id,nume,foto,lang,id_type) VALUES
 (1,'Abs','abs','en',1),(2,'Arms','arms','en',2),(3,'Back','back','en',3),(4,'Chest','chest','en',4),
 (5,'Glutes','glutes','en',5),(6,'Legs','legs','en',6),(7,'Shoulders','shoulders','en',7),(8,'Cardio','cardio','en',8),
 (10,'My exercises','custom','en',10);
INSERT INTO exercices (id,id_type,nume,text,video_name,custom,id_exercice,lang) VALUES
 (48,1,'Crunch','','48',0,48,'en'),(49,1,'Plank','','49',0,49,'en'),
 (50,2,'Curl','','50',0,50,'en'),(51,2,'Dip','','51',0,51,'en'),
 (52,3,'Row','','52',0,52,'en'),(53,3,'Superman','','53',0,53,'en'),
 (54,4,'Push up','','54',0,54,'en'),(55,4,'Chest press','','55',0,55,'en'),
 (56,5,'Bridge','','56',0,56,'en'),(57,5,'Kickback','','57',0,57,'en'),
 (58,6,'Squat','','58',0,58,'en'),(59,6,'Lunge','','59',0,59,'en'),
 (60,7,'Shoulder press','','60',0,60,'en'),(61,7,'Lateral raise','','61',0,61,'en'),
 (62,8,'Jumping jack','','62',0,62,'en'),(63,8,'Burpee','','63',0,63,'en');
INSERT INTO foto (name,id_exercice,number) VALUES
 ('e48.png',48,2),('e49.png',49,2),('e50.png',50,2),('e51.png',51,2),('e52.png',52,2),('e53.png',53,2),('e54.png',54,2),('e55.png',55,2),
 ('e56.png',56,2),('e57.png',57,2),('e58.png',58,2),('e59.png',59,2),('e60.png',60,2),('e61.png',61,2),('e62.png',62,2),('e63.png',63,2);
INSERT INTO categories_guides (id,nume,foto,lang,id_categ) VALUES (1,'Beginner','beginner','en',1),(2,'Advanced','advanced','en',2);
INSERT INTO days (id,nume,foto,nmb,id_day,lang) VALUES (1,'2 days','d2',2,1,'en'),(2,'3 days','d3',3,2,'en');
