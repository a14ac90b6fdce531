-- Billing database for IdentifyDB=mysql: load it as the server's root with
--   mariadb < sql/mysql.sql
-- The user and password are the MYSQL_DB_USERNAME and MYSQL_DB_PASSWORD of conf/config.properties.
CREATE DATABASE IF NOT EXISTS billing;
USE billing;

-- Staging table filled from the CSV file; the column order is the field order in the file.
CREATE TABLE IF NOT EXISTS load_tmp (
	COMPANY_ID VARCHAR(255),
	COMPANY_NAME VARCHAR(255),
	MVPN_USERS VARCHAR(255),
	MPBX_USERS VARCHAR(255),
	CONFERENCE_USERS VARCHAR(255),
	MPBX_MAIN_NUMBERS VARCHAR(255),
	BILLING_CYCLE_DAY VARCHAR(255),
	CREATED VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS company_information LIKE load_tmp;

-- One row for each file already loaded; file_name is the full path that Main looks up.
CREATE TABLE IF NOT EXISTS load_file (
	file_name VARCHAR(500),
	load_date DATETIME
);

DROP FUNCTION IF EXISTS del_duplicate_records;
DROP FUNCTION IF EXISTS ins_records;
DELIMITER //
-- Leaves one row for each COMPANY_ID in load_tmp.
CREATE FUNCTION del_duplicate_records(p_type INT) RETURNS VARCHAR(200)
BEGIN
	DECLARE v_id VARCHAR(255);
	DECLARE v_extra INT DEFAULT 1;
	DECLARE v_deleted INT DEFAULT 0;
	DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_extra = 0;
	WHILE v_extra > 0 DO
		SELECT COMPANY_ID, COUNT(*) - 1 INTO v_id, v_extra FROM load_tmp GROUP BY COMPANY_ID HAVING COUNT(*) > 1 LIMIT 1;
		DELETE FROM load_tmp WHERE COMPANY_ID <=> v_id LIMIT v_extra;
		SET v_deleted = v_deleted + v_extra;
	END WHILE;
	RETURN CONCAT('Deleted ', v_deleted, ' duplicate records');
END//
-- Copies load_tmp into company_information.
CREATE FUNCTION ins_records(p_type INT) RETURNS VARCHAR(200)
BEGIN
	INSERT INTO company_information SELECT * FROM load_tmp;
	RETURN CONCAT('Inserted ', ROW_COUNT(), ' records');
END//
DELIMITER ;

CREATE USER IF NOT EXISTS 'billing'@'localhost' IDENTIFIED BY 'billing';
GRANT ALL ON billing.* TO 'billing'@'localhost';
