-- Autofarm skill profiles: one row a profile of a character's class, the skill ids of each
-- spell type joined by commas.
CREATE TABLE IF NOT EXISTS `characters_autofarm_profiles` (
  `char_id` INT NOT NULL,
  `class_name` VARCHAR(64) NOT NULL,
  `profile_name` VARCHAR(32) NOT NULL,
  `attack_skills` VARCHAR(1024) NOT NULL DEFAULT '',
  `chance_skills` VARCHAR(1024) NOT NULL DEFAULT '',
  `self_skills` VARCHAR(1024) NOT NULL DEFAULT '',
  `lowlife_skills` VARCHAR(1024) NOT NULL DEFAULT '',
  PRIMARY KEY (`char_id`, `class_name`, `profile_name`)
);
