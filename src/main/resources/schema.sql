CREATE TABLE IF NOT EXISTS sys_file (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    reid VARCHAR(64),
    filename VARCHAR(255),
    filepath VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS sys_office_template (
    id VARCHAR(32) NOT NULL PRIMARY KEY,
    templateCode VARCHAR(64),
    templateName VARCHAR(255),
    templatePath VARCHAR(500)
);
