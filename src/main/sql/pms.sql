-- PMS registry read by ConnectionDB.getLookupInfo: one row a land, or a fixed key ("pet", "rule"),
-- naming its lookup database (JDBC url) and the statement that sets its search path. Lands that
-- the caller lists have island = 1; the fixed keys have island = 0.
-- Load it into the schema that configPMSInfo names.
create table tbl_lookupinfo (
	land char(4),
	url varchar(200),
	search_path varchar(200),
	island integer
);
