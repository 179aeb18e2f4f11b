-- The autofarm service of each account: premium_service 1 while granted, enddate in ms.
CREATE TABLE IF NOT EXISTS `characters_autofarm` (
  `account_name` VARCHAR(45) NOT NULL,
  `premium_service` TINYINT NOT NULL DEFAULT 0,
  `enddate` BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (`account_name`)
);
