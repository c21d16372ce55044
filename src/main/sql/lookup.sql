-- Lookup database of one land, or of the fixed keys "pet" and "rule": the tables and the stored
-- functions that LookupAutoDao calls. Load it into the schema that the land's search path names.
-- A search text matches the values that start with it, case-insensitively.

create table nachname (nachname varchar(100));
create table vorname (vorname varchar(100), anrede varchar(20));
create table plzort (plz varchar(10), ort varchar(100));
create table strasse (plz varchar(10), ort varchar(100), strasse varchar(100));
create table titel (titel varchar(50));
create table petname (petname varchar(100));
create table welpeart (welpeart varchar(100));
create table markt (markt varchar(100), fax varchar(50));
create table domain (domain varchar(100));
create table vorwahl (vorwahl varchar(20), mobile boolean);
create table firma (firma varchar(200));
create table telefonbuch (telefon varchar(30), plz varchar(10), ort varchar(100), vorname varchar(100),
	nachname varchar(100), strasse varchar(100), hausnummer varchar(20), anrede varchar(20));
create table bank (bankname varchar(200));
create table lookup_differentchar (field varchar(10), value varchar(10), land varchar(4));

-- The _limit functions return at most 20 rows.
create function sp_lookupnachname(p_text varchar) returns setof varchar as $$
	select distinct nachname from nachname where nachname ilike p_text || '%' order by nachname
$$ language sql;

create function sp_lookupnachname_limit(p_text varchar) returns setof varchar as $$
	select * from sp_lookupnachname(p_text) limit 20
$$ language sql;

create function sp_lookupvornameanrede(p_text varchar) returns table(vorname varchar, anrede varchar) as $$
	select distinct vorname, anrede from vorname where vorname ilike p_text || '%' order by vorname, anrede
$$ language sql;

create function sp_lookupvornameanrede_limit(p_text varchar) returns table(vorname varchar, anrede varchar) as $$
	select * from sp_lookupvornameanrede(p_text) limit 20
$$ language sql;

create function sp_lookupplzort(p_plz varchar, p_ort varchar) returns table(rsl_ort varchar, rsl_plz varchar) as $$
	select distinct ort, plz from plzort where plz like p_plz || '%' and ort ilike p_ort || '%' order by ort, plz
$$ language sql;

create function sp_lookupplzort_limit(p_plz varchar, p_ort varchar) returns table(rsl_plz varchar, rsl_ort varchar) as $$
	select distinct plz, ort from plzort where plz like p_plz || '%' and ort ilike p_ort || '%' order by plz, ort limit 20
$$ language sql;

-- Streets of one postal code; an empty place matches any place.
create function sp_lookupstrasse(p_plz varchar, p_ort varchar, p_strasse varchar) returns setof varchar as $$
	select distinct strasse from strasse where plz = p_plz and ort ilike p_ort || '%' and strasse ilike p_strasse || '%'
	order by strasse
$$ language sql;

create function sp_lookupstrasse_limit(p_plz varchar, p_ort varchar, p_strasse varchar) returns setof varchar as $$
	select * from sp_lookupstrasse(p_plz, p_ort, p_strasse) limit 20
$$ language sql;

create function sp_lookuptitel(p_text varchar) returns setof varchar as $$
	select distinct titel from titel where titel ilike p_text || '%' order by titel
$$ language sql;

create function sp_loadtitel() returns setof varchar as $$
	select * from sp_lookuptitel('')
$$ language sql;

create function sp_lookuppetname(p_text varchar) returns setof varchar as $$
	select distinct petname from petname where petname ilike p_text || '%' order by petname
$$ language sql;

create function sp_lookupwelpeart(p_text varchar) returns setof varchar as $$
	select distinct welpeart from welpeart where welpeart ilike p_text || '%' order by welpeart
$$ language sql;

create function sp_lookup_mark_fax(p_text varchar) returns table(markt varchar, fax varchar) as $$
	select distinct markt, fax from markt where markt ilike p_text || '%' order by markt, fax
$$ language sql;

create function sp_lookupdomain(p_text varchar) returns setof varchar as $$
	select distinct domain from domain where domain ilike p_text || '%' order by domain
$$ language sql;

create function sp_lookupdomain() returns setof varchar as $$
	select * from sp_lookupdomain('')
$$ language sql;

create function sp_lookupvorwahl(p_text varchar) returns setof varchar as $$
	select distinct vorwahl from vorwahl where vorwahl like p_text || '%' order by vorwahl
$$ language sql;

create function sp_loadvorwahl() returns setof varchar as $$
	select * from sp_lookupvorwahl('')
$$ language sql;

create function sp_loadvorwahl_mobile_telefon(p_text varchar) returns setof varchar as $$
	select distinct vorwahl from vorwahl where mobile and vorwahl like p_text || '%' order by vorwahl
$$ language sql;

create function sp_loadmobile() returns setof varchar as $$
	select * from sp_loadvorwahl_mobile_telefon('')
$$ language sql;

create function sp_loadvorwahl_telefon(p_text varchar) returns setof varchar as $$
	select distinct vorwahl from vorwahl where not mobile and vorwahl like p_text || '%' order by vorwahl
$$ language sql;

create function sp_lookupfirma(p_text varchar) returns setof varchar as $$
	select distinct firma from firma where firma ilike p_text || '%' order by firma
$$ language sql;

create function sp_lookupphone(p_telefon varchar) returns setof telefonbuch as $$
	select * from telefonbuch where telefon = p_telefon order by nachname, vorname
$$ language sql;

-- 1 when the postal code, place and street stand together in strasse, else 0. p_level, which the
-- DAO passes as 2, is not read.
create function sp_valid(p_plz varchar, p_ort varchar, p_strasse varchar, p_level integer) returns integer as $$
	select case when exists (select 1 from strasse where plz = p_plz and ort = p_ort and strasse = p_strasse)
		then 1 else 0 end
$$ language sql;

create function sp_lookupbankname(p_text varchar) returns table(bankname varchar) as $$
	select distinct bankname from bank where bankname ilike p_text || '%' order by bankname
$$ language sql;
