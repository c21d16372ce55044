-- Sample rows for the example and the tests, all in the local database weldera: the PMS registry in
-- schema pms, and src/main/sql/lookup.sql loaded into the schemas lookup_de, lookup_at, lookup_pet
-- and lookup_rule.

set search_path = pms;
insert into tbl_lookupinfo (land, url, search_path, island) values
	('de', 'jdbc:postgresql://localhost:5432/weldera', 'set search_path = lookup_de', 1),
	('at', 'jdbc:postgresql://localhost:5432/weldera', 'set search_path = lookup_at', 1),
	('pet', 'jdbc:postgresql://localhost:5432/weldera', 'set search_path = lookup_pet', 0),
	('rule', 'jdbc:postgresql://localhost:5432/weldera', 'set search_path = lookup_rule', 0);

set search_path = lookup_de;
insert into nachname values (''), ('Mahler'), ('Maier'), ('Mann'), ('Martin'), ('Marx'), ('Mayer'), ('Meier'),
	('Merz'), ('Meyer'), ('Mohr'), ('Moser'), ('Mundt'), ('Murr'), ('Schmidt'), ('Schulz');
insert into vorname values ('Anna', 'Frau'), ('Andreas', 'Herr'), ('Anton', 'Herr'), ('Bernd', 'Herr');
insert into plzort values ('10115', 'Berlin'), ('10117', 'Berlin'), ('10119', ''), ('80331', 'München');
insert into strasse values ('10115', 'Berlin', 'Chausseestraße'), ('10115', 'Berlin', 'Invalidenstraße'),
	('10117', 'Berlin', 'Unter den Linden'), ('80331', 'München', 'Marienplatz');
insert into titel values ('Dr.'), ('Dr. med.'), ('Prof.'), ('Prof. Dr.');
insert into markt values ('Marktkauf', '030 1234'), ('Markthalle', ''), ('Metro', '089 5555');
insert into domain values ('gmail.com'), ('gmx.de'), ('t-online.de'), ('web.de');
insert into vorwahl values ('030', false), ('089', false), ('0151', true), ('0160', true), ('0170', true);
insert into firma values ('BMW AG'), ('Bosch GmbH'), ('Siemens AG');
insert into telefonbuch values ('03012345', '10115', 'Berlin', 'Anna', 'Maier', 'Invalidenstraße', '12', 'Frau');
insert into bank values ('Deutsche Bank'), ('Sparkasse Berlin'), ('Volksbank München');

set search_path = lookup_at;
insert into nachname values ('Gruber'), ('Huber'), ('Wagner');
insert into plzort values ('1010', 'Wien'), ('8010', 'Graz');
insert into strasse values ('1010', 'Wien', 'Graben');

set search_path = lookup_pet;
insert into petname values ('Balu'), ('Bello'), ('Luna'), ('Max');
insert into welpeart values ('Dackel'), ('Dalmatiner'), ('Labrador');

set search_path = lookup_rule;
insert into lookup_differentchar values ('ß', 'ss', 'de'), ('ß', 'sz', 'at'), ('ä', 'ae', 'de'), ('ä', 'ae', 'at');
