CREATE TABLE IF NOT EXISTS ipu_db_demo (
    pk INT PRIMARY KEY,
    string_type VARCHAR(100),
    int_type INT,
    decimal_type DECIMAL(10, 2),
    date_type DATE,
    datetime_type DATETIME,
    null_type VARCHAR(100) NULL
) DEFAULT CHARSET = utf8mb4;
