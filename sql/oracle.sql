-- Billing tables and the package get_file_khdn for IdentifyDB=oracle: run it as the billing user,
-- on Oracle or on MariaDB in sql_mode=ORACLE (the Oracle stand-in in stubs does so, with a slash
-- as the delimiter, so no other slash stands in this file).

-- Staging table filled by sqlldr; the column order is the field order in the file.
CREATE TABLE load_tmp (
	COMPANY_ID VARCHAR2(255),
	COMPANY_NAME VARCHAR2(255),
	MVPN_USERS VARCHAR2(255),
	MPBX_USERS VARCHAR2(255),
	CONFERENCE_USERS VARCHAR2(255),
	MPBX_MAIN_NUMBERS VARCHAR2(255),
	BILLING_CYCLE_DAY VARCHAR2(255),
	CREATED VARCHAR2(255)
);

CREATE TABLE company_information AS SELECT * FROM load_tmp WHERE 1 = 0;

-- One row for each file already loaded; file_name is the full path that Main looks up.
CREATE TABLE load_file (
	file_name VARCHAR2(500),
	load_date DATE
);

CREATE OR REPLACE PACKAGE get_file_khdn AS
	FUNCTION del_duplicate_records(p_type NUMBER) RETURN VARCHAR2;
	FUNCTION ins_records(p_type NUMBER) RETURN VARCHAR2;
END;
/
CREATE OR REPLACE PACKAGE BODY get_file_khdn AS
	-- Leaves one row for each COMPANY_ID in load_tmp.
	FUNCTION del_duplicate_records(p_type NUMBER) RETURN VARCHAR2 IS
		v_deleted NUMBER := 0;
	BEGIN
		FOR d IN (SELECT COMPANY_ID, COUNT(*) AS n FROM load_tmp GROUP BY COMPANY_ID HAVING COUNT(*) > 1) LOOP
			DELETE FROM load_tmp WHERE COMPANY_ID = d.COMPANY_ID AND ROWNUM < d.n;
			v_deleted := v_deleted + SQL%ROWCOUNT;
		END LOOP;
		RETURN 'Deleted ' || v_deleted || ' duplicate records';
	END;
	-- Copies load_tmp into company_information.
	FUNCTION ins_records(p_type NUMBER) RETURN VARCHAR2 IS
	BEGIN
		INSERT INTO company_information SELECT * FROM load_tmp;
		RETURN 'Inserted ' || SQL%ROWCOUNT || ' records';
	END;
END;
/
