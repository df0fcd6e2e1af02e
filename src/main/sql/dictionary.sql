-- English-Kannada dictionary: schema and the shipped word list.
--
-- build-db.sh runs this script with sqlite3 into dictionary.db and zips that file into
-- src/main/assets/on_demand_db/dictionary.zip (the on_demand_db pack); DatabaseInitTask extracts
-- the zip into the database folder on first run (or on a data reset) and then checks that the
-- words table exists.
--
-- Tables read by the dictionary screens
--   words         one row per headword. word is stored capitalized ("Book"); its NOCASE collation
--                 lets "word = 'book'" match as well. meaning holds all Kannada meanings of the
--                 word, ", "-separated (built below from senses). equi is the upper-case spelling
--                 used for "did you mean" suggestions. speciality='1' marks the important
--                 (GRE/TOEFL-type) words, catgry is the index of the word's Category row (its
--                 meaning column), idioms/preps/verbs='1' put the word in those lists,
--                 add_update is -1 for shipped rows and 1 for words the user added or changed.
--   senses        one row per sense of a headword (wordid links to words.wordid): pos is the part
--                 of speech (noun, verb, adjective, adverb, preposition, pronoun, conjunction,
--                 interjection, idiom), kannada the Kannada meanings of that sense, definition the
--                 English definition, examples "::"-separated example sentences, synonyms and
--                 antonyms ", "-separated words. Rows are shown in _id order.
--   jdoe_derived  derived forms: id1 + 333 = words.wordid of the headword, id2 the part of speech
--                 of the forms (1 noun, 2 verb, 3 adjective, 4 adverb), word the headword and
--                 derived the forms, ", "-separated. The Verbs list shows the rows with id2=2.
--   Category      the word-book categories: word is the title shown, meaning the value stored in
--                 words.catgry, serial the order.
--   quotes        quotes with their author; bookmark=1 marks a favourite.
--   homophones,   the word groups of the Homophones and Homonyms lists (category.CategoryWordAdapter
--   homonyms      reads the table its list is named after): word is the group as shown ("Hear,
--                 Here" for words that sound alike, "Bank" for one spelling with several senses),
--                 meaning the Kannada meaning of each member or sense, "; "-separated.
-- Tables the app fills (they ship empty)
--   wn_history_new, wn_lwp_new (favourites), wn_word_of_day (word-of-day log): word, Kannada
--   meaning (b_meaning), time in ms (ins_time); history rows belong to a session (session_id,
--   -1 for none) listed in bsession. wrd_matching and wrd_search keep the game records of the
--   players in usertbl; tbl_translation the saved sentence translations.

PRAGMA user_version = 1;

CREATE TABLE words (_id INTEGER PRIMARY KEY AUTOINCREMENT, wordid INTEGER, word TEXT COLLATE NOCASE NOT NULL,
  meaning TEXT, equi TEXT, speciality TEXT DEFAULT '0', catgry TEXT, idioms TEXT DEFAULT '0',
  preps TEXT DEFAULT '0', verbs TEXT DEFAULT '0', add_update INTEGER DEFAULT -1);
CREATE TABLE senses (_id INTEGER PRIMARY KEY AUTOINCREMENT, wordid INTEGER, word TEXT COLLATE NOCASE,
  pos TEXT, kannada TEXT, definition TEXT, examples TEXT, synonyms TEXT, antonyms TEXT);
CREATE TABLE jdoe_derived (_id INTEGER PRIMARY KEY AUTOINCREMENT, id1 INTEGER, id2 INTEGER, word TEXT COLLATE NOCASE, derived TEXT);
CREATE TABLE Category (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT, serial INTEGER);
CREATE TABLE quotes (_id INTEGER PRIMARY KEY AUTOINCREMENT, quote TEXT, author TEXT, bookmark INTEGER DEFAULT 0);
CREATE TABLE homophones (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT COLLATE NOCASE, meaning TEXT);
CREATE TABLE homonyms (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT COLLATE NOCASE, meaning TEXT);
CREATE TABLE wn_history_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT COLLATE NOCASE, b_meaning TEXT, ins_time INTEGER, session_id INTEGER DEFAULT -1);
CREATE TABLE wn_lwp_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT COLLATE NOCASE, b_meaning TEXT, ins_time INTEGER);
CREATE TABLE wn_word_of_day (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT COLLATE NOCASE, b_meaning TEXT, ins_time INTEGER);
CREATE TABLE bsession (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, ins_time INTEGER);
CREATE TABLE usertbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);
CREATE TABLE wrd_matching (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, time INTEGER, score INTEGER,
  level INTEGER, duration INTEGER, total INTEGER, found INTEGER, status TEXT);
CREATE TABLE wrd_search (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, time INTEGER, topic INTEGER,
  difficult_level INTEGER, duration INTEGER, help_enabled INTEGER, number_of_word INTEGER);
CREATE TABLE tbl_translation (_id INTEGER PRIMARY KEY AUTOINCREMENT, lang1 TEXT, sent1 TEXT, lang2 TEXT, sent2 TEXT, ins_time INTEGER);

CREATE INDEX words_word ON words (word);
CREATE INDEX words_wordid ON words (wordid);
CREATE INDEX senses_wordid ON senses (wordid);
CREATE INDEX history_time ON wn_history_new (ins_time);

-- Senses: word, pos, Kannada, definition, examples, synonyms, antonyms.
INSERT INTO senses (word, pos, kannada, definition, examples, synonyms, antonyms) VALUES
('Book', 'noun', 'ಪುಸ್ತಕ, ಗ್ರಂಥ', 'a written work printed on pages bound together', 'She is reading a book.::This book has ten chapters.', 'volume, publication', ''),
('Book', 'verb', 'ಕಾಯ್ದಿರಿಸು', 'to reserve a seat, room or ticket in advance', 'I booked a ticket for the train.', 'reserve', 'cancel'),
('School', 'noun', 'ಶಾಲೆ', 'a place where children are taught', 'The children walk to school.', 'academy', ''),
('Teacher', 'noun', 'ಶಿಕ್ಷಕ, ಅಧ್ಯಾಪಕ, ಗುರು', 'a person who teaches', 'Our teacher explained the lesson.', 'instructor, tutor', 'student'),
('Student', 'noun', 'ವಿದ್ಯಾರ್ಥಿ', 'a person who is studying', 'Every student passed the test.', 'pupil, learner', 'teacher'),
('Pen', 'noun', 'ಲೇಖನಿ, ಪೆನ್ನು', 'a tool for writing with ink', 'Write your name with a pen.', '', ''),
('Rice', 'noun', 'ಅಕ್ಕಿ, ಅನ್ನ, ಭತ್ತ', 'a cereal grain that is cooked and eaten', 'Rice is grown in wet fields.', '', ''),
('Wheat', 'noun', 'ಗೋಧಿ', 'a cereal grain from which flour is made', 'Bread is made from wheat flour.', '', ''),
('Water', 'noun', 'ನೀರು, ಜಲ', 'the clear liquid that falls as rain and fills rivers and seas', 'Please give me a glass of water.', '', ''),
('Milk', 'noun', 'ಹಾಲು', 'the white liquid produced by cows and other mammals', 'The child drinks milk every morning.', '', ''),
('Bread', 'noun', 'ರೊಟ್ಟಿ, ಬ್ರೆಡ್', 'food made of baked flour and water', 'He bought a loaf of bread.', '', ''),
('Sugar', 'noun', 'ಸಕ್ಕರೆ', 'a sweet substance used in food and drinks', 'Do you take sugar in your tea?', '', ''),
('Salt', 'noun', 'ಉಪ್ಪು', 'a white substance used to season food', 'Add a pinch of salt.', '', ''),
('Onion', 'noun', 'ಈರುಳ್ಳಿ', 'a vegetable with a strong smell and taste', 'Cutting an onion makes my eyes water.', '', ''),
('Potato', 'noun', 'ಆಲೂಗಡ್ಡೆ', 'a starchy vegetable that grows underground', 'We had boiled potatoes for dinner.', '', ''),
('Tomato', 'noun', 'ಟೊಮೇಟೊ', 'a soft red fruit eaten as a vegetable', 'She added tomatoes to the curry.', '', ''),
('Brinjal', 'noun', 'ಬದನೆಕಾಯಿ', 'a vegetable with purple skin', 'Brinjal curry is popular in Karnataka.', 'eggplant, aubergine', ''),
('Fish', 'noun', 'ಮೀನು, ಮತ್ಸ್ಯ', 'an animal that lives and breathes in water', 'The river is full of fish.', '', ''),
('Fish', 'verb', 'ಮೀನು ಹಿಡಿ', 'to try to catch fish', 'They fish in the lake every Sunday.', 'angle', ''),
('Mango', 'noun', 'ಮಾವಿನ ಹಣ್ಣು, ಮಾವು', 'a sweet tropical fruit with yellow flesh', 'Mangoes are ripe in summer.', '', ''),
('Banana', 'noun', 'ಬಾಳೆಹಣ್ಣು', 'a long curved fruit with a yellow skin', 'He ate a banana after lunch.', '', ''),
('Apple', 'noun', 'ಸೇಬು', 'a round fruit with red or green skin', 'An apple a day keeps the doctor away.', '', ''),
('Grape', 'noun', 'ದ್ರಾಕ್ಷಿ', 'a small round fruit that grows in bunches', 'Grapes are used to make raisins.', '', ''),
('Pepper', 'noun', 'ಮೆಣಸು, ಕಾಳುಮೆಣಸು', 'a hot spice made from dried berries', 'Add pepper to the soup.', '', ''),
('Turmeric', 'noun', 'ಅರಿಶಿನ', 'a yellow spice made from a root', 'Turmeric gives the curry its colour.', '', ''),
('Ginger', 'noun', 'ಶುಂಠಿ', 'a hot-tasting root used as a spice', 'Ginger tea is good for a cold.', '', ''),
('River', 'noun', 'ನದಿ, ಹೊಳೆ', 'a large natural stream of water', 'The Kaveri is a long river.', 'stream', ''),
('Mountain', 'noun', 'ಬೆಟ್ಟ, ಪರ್ವತ', 'a very high hill', 'They climbed the mountain.', 'peak, hill', 'valley'),
('Rain', 'noun', 'ಮಳೆ', 'water that falls from clouds in drops', 'The rain stopped in the evening.', 'shower', ''),
('Rain', 'verb', 'ಮಳೆ ಬೀಳು, ಮಳೆಯಾಗು', 'to fall as rain', 'It rained all night.', 'pour', ''),
('Wind', 'noun', 'ಗಾಳಿ, ವಾಯು', 'moving air', 'A cool wind was blowing.', 'breeze', ''),
('Cloud', 'noun', 'ಮೋಡ, ಮುಗಿಲು', 'a white or grey mass of water drops in the sky', 'Dark clouds mean rain.', '', ''),
('King', 'noun', 'ರಾಜ, ಅರಸ, ದೊರೆ', 'a man who rules a country', 'The king ruled for forty years.', 'monarch, ruler', 'queen'),
('Law', 'noun', 'ಕಾನೂನು, ನಿಯಮ', 'a rule made by a government', 'Everyone must obey the law.', 'rule, act', ''),
('Judge', 'noun', 'ನ್ಯಾಯಾಧೀಶ', 'a person who decides cases in a court', 'The judge heard both sides.', '', ''),
('Judge', 'verb', 'ನಿರ್ಣಯಿಸು, ತೀರ್ಮಾನಿಸು', 'to form an opinion about someone or something', 'Do not judge a book by its cover.', 'assess', ''),
('Letter', 'noun', 'ಪತ್ರ, ಕಾಗದ', 'a written message sent to someone', 'I posted a letter to my uncle.', '', ''),
('Letter', 'noun', 'ಅಕ್ಷರ', 'a sign that stands for a sound in writing', 'Kannada has many letters.', 'character', ''),
('Money', 'noun', 'ಹಣ, ದುಡ್ಡು', 'coins and notes used to buy things', 'He saved money for a bicycle.', 'cash', ''),
('Buy', 'verb', 'ಕೊಳ್ಳು, ಖರೀದಿಸು', 'to get something by paying money', 'She buys vegetables at the market.', 'purchase', 'sell'),
('Sell', 'verb', 'ಮಾರು', 'to give something in exchange for money', 'The farmer sells his rice.', '', 'buy'),
('Day', 'noun', 'ದಿನ, ಹಗಲು', 'a period of twenty-four hours; the time of light', 'It was a sunny day.', '', 'night'),
('Night', 'noun', 'ರಾತ್ರಿ, ಇರುಳು', 'the time of darkness between evening and morning', 'The stars shine at night.', '', 'day'),
('Week', 'noun', 'ವಾರ', 'a period of seven days', 'I will see you next week.', '', ''),
('Month', 'noun', 'ತಿಂಗಳು', 'one of the twelve parts of a year', 'The rent is paid every month.', '', ''),
('Year', 'noun', 'ವರ್ಷ, ಸಂವತ್ಸರ', 'a period of twelve months', 'She is ten years old.', '', ''),
('Doctor', 'noun', 'ವೈದ್ಯ, ಡಾಕ್ಟರ್', 'a person trained to treat sick people', 'Call a doctor at once.', 'physician', 'patient'),
('Medicine', 'noun', 'ಔಷಧ, ಮದ್ದು', 'a substance taken to cure an illness', 'Take this medicine twice a day.', 'drug, remedy', 'poison'),
('Fever', 'noun', 'ಜ್ವರ', 'a body temperature higher than normal', 'The child has a high fever.', '', ''),
('War', 'noun', 'ಯುದ್ಧ, ಸಮರ', 'fighting between countries or groups', 'Many soldiers died in the war.', 'battle', 'peace'),
('Sword', 'noun', 'ಕತ್ತಿ, ಖಡ್ಗ', 'a weapon with a long sharp blade', 'The warrior raised his sword.', 'blade', ''),
('Man', 'noun', 'ಮನುಷ್ಯ, ಗಂಡಸು, ಪುರುಷ', 'an adult male person', 'A man was waiting at the gate.', '', 'woman'),
('Woman', 'noun', 'ಹೆಂಗಸು, ಮಹಿಳೆ, ಸ್ತ್ರೀ', 'an adult female person', 'The woman sang a song.', 'lady', 'man'),
('Child', 'noun', 'ಮಗು, ಕೂಸು', 'a young boy or girl', 'Every child loves to play.', 'kid', 'adult'),
('Head', 'noun', 'ತಲೆ', 'the top part of the body, with the eyes and mouth', 'He nodded his head.', '', ''),
('Eye', 'noun', 'ಕಣ್ಣು, ನೇತ್ರ', 'the part of the body you see with', 'She closed her eyes.', '', ''),
('Ear', 'noun', 'ಕಿವಿ', 'the part of the body you hear with', 'He whispered in my ear.', '', ''),
('Hand', 'noun', 'ಕೈ, ಹಸ್ತ', 'the part at the end of the arm', 'Raise your hand.', '', ''),
('Nose', 'noun', 'ಮೂಗು', 'the part of the face you smell with', 'The dog has a wet nose.', '', ''),
('Mouth', 'noun', 'ಬಾಯಿ', 'the opening in the face for eating and speaking', 'Do not talk with your mouth full.', '', ''),
('Heart', 'noun', 'ಹೃದಯ, ಎದೆ', 'the organ that pumps blood through the body', 'His heart was beating fast.', '', ''),
('Country', 'noun', 'ದೇಶ, ನಾಡು', 'a nation with its own land and government', 'India is a large country.', 'nation, land', ''),
('Temple', 'noun', 'ದೇವಾಲಯ, ದೇವಸ್ಥಾನ, ಗುಡಿ', 'a building for worship', 'The temple is on the hill.', 'shrine', ''),
('God', 'noun', 'ದೇವರು, ದೈವ', 'the being that is worshipped', 'They prayed to God.', 'deity', ''),
('Mother', 'noun', 'ತಾಯಿ, ಅಮ್ಮ', 'a female parent', 'My mother cooks well.', 'mom', 'father'),
('Father', 'noun', 'ತಂದೆ, ಅಪ್ಪ', 'a male parent', 'His father is a farmer.', 'dad', 'mother'),
('Brother', 'noun', 'ಸಹೋದರ, ಅಣ್ಣ, ತಮ್ಮ', 'a son of the same parents', 'My brother is older than me.', '', 'sister'),
('Sister', 'noun', 'ಸಹೋದರಿ, ಅಕ್ಕ, ತಂಗಿ', 'a daughter of the same parents', 'Her sister lives in Mysuru.', '', 'brother'),
('Friend', 'noun', 'ಸ್ನೇಹಿತ, ಗೆಳೆಯ, ಮಿತ್ರ', 'a person you know well and like', 'A friend in need is a friend indeed.', 'companion', 'enemy'),
('Farmer', 'noun', 'ರೈತ, ಕೃಷಿಕ', 'a person who grows crops or keeps animals', 'The farmer ploughs his field.', 'cultivator', ''),
('Crow', 'noun', 'ಕಾಗೆ', 'a large black bird', 'A crow sat on the wall.', '', ''),
('Parrot', 'noun', 'ಗಿಳಿ', 'a green bird that can copy speech', 'The parrot repeated my words.', '', ''),
('Peacock', 'noun', 'ನವಿಲು', 'a large bird with a colourful fanned tail', 'The peacock danced in the rain.', '', ''),
('Ant', 'noun', 'ಇರುವೆ', 'a small insect that lives in large groups', 'Ants carried the sugar away.', '', ''),
('Bee', 'noun', 'ಜೇನುನೊಣ', 'a flying insect that makes honey', 'The bee stung his hand.', '', ''),
('Snake', 'noun', 'ಹಾವು, ಸರ್ಪ', 'a long reptile without legs', 'A snake crossed the path.', 'serpent', ''),
('Tiger', 'noun', 'ಹುಲಿ', 'a large wild cat with a striped coat', 'The tiger hunts at night.', '', ''),
('Elephant', 'noun', 'ಆನೆ, ಗಜ', 'a very large animal with a trunk', 'The elephant lifted the log.', '', ''),
('Lion', 'noun', 'ಸಿಂಹ', 'a large wild cat; the male has a mane', 'The lion is called the king of the jungle.', '', ''),
('Cow', 'noun', 'ಹಸು, ದನ, ಆಕಳು', 'a farm animal kept for milk', 'The cow is grazing.', '', ''),
('Dog', 'noun', 'ನಾಯಿ', 'an animal kept as a pet or for guarding', 'The dog guards the house.', '', ''),
('Cat', 'noun', 'ಬೆಕ್ಕು', 'a small furry animal kept as a pet', 'The cat is sleeping in the sun.', '', ''),
('Horse', 'noun', 'ಕುದುರೆ', 'a large animal that people ride', 'He rode a white horse.', '', ''),
('Goat', 'noun', 'ಮೇಕೆ, ಆಡು', 'a small farm animal with horns', 'The goat ate the leaves.', '', ''),
('Bark', 'verb', 'ಬೊಗಳು', 'to make the short loud sound of a dog', 'The dog barked at the stranger.', '', ''),
('Bark', 'noun', 'ತೊಗಟೆ', 'the outer covering of a tree trunk', 'The bark of this tree is used as medicine.', '', ''),
('Field', 'noun', 'ಹೊಲ, ಗದ್ದೆ', 'an area of land used for crops', 'The field is green after the rain.', 'farm', ''),
('Sun', 'noun', 'ಸೂರ್ಯ, ರವಿ', 'the star that gives the earth light and heat', 'The sun rises in the east.', '', 'moon'),
('Moon', 'noun', 'ಚಂದ್ರ, ಚಂದಿರ', 'the body that goes round the earth and shines at night', 'The moon is full tonight.', '', 'sun'),
('Star', 'noun', 'ನಕ್ಷತ್ರ, ತಾರೆ', 'a point of light seen in the night sky', 'The sky was full of stars.', '', ''),
('Flower', 'noun', 'ಹೂವು, ಪುಷ್ಪ', 'the coloured part of a plant', 'She wore a flower in her hair.', 'blossom', ''),
('Lotus', 'noun', 'ಕಮಲ, ತಾವರೆ', 'a water plant with large flowers', 'A lotus blooms in the pond.', '', ''),
('Jasmine', 'noun', 'ಮಲ್ಲಿಗೆ', 'a plant with sweet-smelling white flowers', 'Mysuru jasmine is famous.', '', ''),
('Tree', 'noun', 'ಮರ, ವೃಕ್ಷ', 'a tall plant with a trunk and branches', 'We sat under a tree.', '', ''),
('Leaf', 'noun', 'ಎಲೆ', 'a flat green part growing from a stem', 'A leaf fell from the tree.', '', ''),
('Shirt', 'noun', 'ಅಂಗಿ, ಶರ್ಟು', 'a piece of clothing for the upper body', 'He wore a blue shirt.', '', ''),
('Saree', 'noun', 'ಸೀರೆ', 'a long cloth worn draped by women', 'She wore a silk saree.', '', ''),
('House', 'noun', 'ಮನೆ, ಗೃಹ', 'a building where people live', 'They built a new house.', 'home, dwelling', ''),
('Door', 'noun', 'ಬಾಗಿಲು', 'a movable panel at the entrance of a room', 'Please shut the door.', 'gate', ''),
('Window', 'noun', 'ಕಿಟಕಿ', 'an opening in a wall to let in light and air', 'Open the window.', '', ''),
('Chair', 'noun', 'ಕುರ್ಚಿ', 'a seat for one person', 'Sit on the chair.', 'seat', ''),
('Pot', 'noun', 'ಮಡಕೆ, ಗಡಿಗೆ', 'a round container for cooking or storing', 'Water stays cool in a clay pot.', 'vessel', ''),
('Gold', 'noun', 'ಚಿನ್ನ, ಬಂಗಾರ', 'a precious yellow metal', 'Her ring is made of gold.', '', ''),
('Silver', 'noun', 'ಬೆಳ್ಳಿ', 'a precious white metal', 'A silver plate was given as a gift.', '', ''),
('Iron', 'noun', 'ಕಬ್ಬಿಣ', 'a strong hard metal', 'The gate is made of iron.', '', ''),
('Red', 'adjective', 'ಕೆಂಪು, ಕೆಂಪಾದ', 'having the colour of blood', 'She bought a red saree.', '', ''),
('White', 'adjective', 'ಬಿಳಿ, ಬಿಳುಪಾದ', 'having the colour of milk or snow', 'The wall is white.', '', 'black'),
('Black', 'adjective', 'ಕಪ್ಪು, ಕರಿಯ', 'having the darkest colour, like coal', 'He has black hair.', 'dark', 'white'),
('Green', 'adjective', 'ಹಸಿರು', 'having the colour of grass', 'The hills are green after the rain.', '', ''),
('Yellow', 'adjective', 'ಹಳದಿ', 'having the colour of ripe bananas', 'She wore a yellow dress.', '', ''),
('Blue', 'adjective', 'ನೀಲಿ', 'having the colour of a clear sky', 'The sky is blue.', '', ''),
('Song', 'noun', 'ಹಾಡು, ಗೀತೆ', 'a short piece of music with words', 'She sang a Kannada song.', '', ''),
('Sing', 'verb', 'ಹಾಡು', 'to make music with the voice', 'The children sing every morning.', 'chant', ''),
('Car', 'noun', 'ಕಾರು', 'a road vehicle with four wheels and an engine', 'He drives a small car.', 'automobile', ''),
('Boat', 'noun', 'ದೋಣಿ', 'a small vessel for travelling on water', 'We crossed the river by boat.', '', ''),
('Ship', 'noun', 'ಹಡಗು', 'a large vessel that travels on the sea', 'The ship left the port.', 'vessel', ''),
('Sea', 'noun', 'ಸಮುದ್ರ, ಕಡಲು, ಸಾಗರ', 'the salt water that covers much of the earth', 'Mangaluru is by the sea.', 'ocean', 'land'),
('East', 'noun', 'ಪೂರ್ವ, ಮೂಡಣ', 'the direction where the sun rises', 'The sun rises in the east.', '', 'west'),
('West', 'noun', 'ಪಶ್ಚಿಮ, ಪಡುವಣ', 'the direction where the sun sets', 'The sun sets in the west.', '', 'east'),
('North', 'noun', 'ಉತ್ತರ, ಬಡಗಣ', 'the direction to the left of the rising sun', 'The Himalayas are in the north.', '', 'south'),
('South', 'noun', 'ದಕ್ಷಿಣ, ತೆಂಕಣ', 'the direction to the right of the rising sun', 'Karnataka is in the south of India.', '', 'north'),
('Happy', 'adjective', 'ಸಂತೋಷದ, ಖುಷಿಯಾದ, ಆನಂದದ', 'feeling or showing pleasure', 'She was happy with the result.::Happy birthday!', 'glad, joyful, cheerful', 'sad, unhappy'),
('Sad', 'adjective', 'ದುಃಖದ, ದುಃಖಿತ', 'feeling or showing sorrow', 'He was sad to leave his village.', 'unhappy, sorrowful', 'happy, glad'),
('Anger', 'noun', 'ಕೋಪ, ಸಿಟ್ಟು', 'a strong feeling of displeasure', 'He shouted in anger.', 'rage, fury', 'calm'),
('Fear', 'noun', 'ಭಯ, ಹೆದರಿಕೆ', 'the feeling caused by danger', 'She has a fear of snakes.', 'dread, terror', 'courage'),
('Fear', 'verb', 'ಹೆದರು, ಅಂಜು', 'to be afraid of', 'The brave do not fear death.', 'dread', ''),
('Love', 'noun', 'ಪ್ರೀತಿ, ಪ್ರೇಮ, ಒಲವು', 'a strong feeling of affection', 'A mother''s love is great.', 'affection', 'hate'),
('Love', 'verb', 'ಪ್ರೀತಿಸು', 'to feel strong affection for', 'They love their children.', 'adore, cherish', 'hate'),
('Good', 'adjective', 'ಒಳ್ಳೆಯ, ಉತ್ತಮ', 'of high quality; morally right', 'She did a good job.::He is a good man.', 'fine, excellent, kind', 'bad, poor'),
('Bad', 'adjective', 'ಕೆಟ್ಟ', 'of poor quality; not good', 'Smoking is bad for health.', 'poor, evil', 'good'),
('Big', 'adjective', 'ದೊಡ್ಡ, ಹಿರಿಯ', 'large in size or amount', 'They live in a big house.', 'large, huge', 'small, little'),
('Small', 'adjective', 'ಚಿಕ್ಕ, ಸಣ್ಣ, ಕಿರಿಯ', 'little in size or amount', 'A small boy opened the door.', 'little, tiny', 'big, large'),
('Beautiful', 'adjective', 'ಸುಂದರವಾದ, ಚೆಲುವಾದ', 'very pleasing to look at', 'What a beautiful garden!', 'pretty, lovely', 'ugly'),
('New', 'adjective', 'ಹೊಸ, ನವೀನ', 'recently made or begun', 'He bought a new bicycle.', 'fresh, modern', 'old'),
('Old', 'adjective', 'ಹಳೆಯ, ಮುದಿ', 'having lived or existed for a long time', 'This is an old temple.', 'ancient, aged', 'new, young'),
('Hot', 'adjective', 'ಬಿಸಿ, ಬಿಸಿಯಾದ', 'having a high temperature', 'Be careful, the tea is hot.', 'warm', 'cold'),
('Cold', 'adjective', 'ತಣ್ಣನೆಯ, ತಂಪಾದ', 'having a low temperature', 'The water is cold.', 'cool, chilly', 'hot'),
('Cold', 'noun', 'ನೆಗಡಿ, ಶೀತ', 'a common illness of the nose and throat', 'I have caught a cold.', '', ''),
('Fast', 'adjective', 'ವೇಗದ, ವೇಗವಾದ', 'moving quickly', 'He is a fast runner.', 'quick, swift', 'slow'),
('Fast', 'adverb', 'ವೇಗವಾಗಿ, ಬೇಗ', 'quickly', 'Do not drive so fast.', 'quickly', 'slowly'),
('Fast', 'noun', 'ಉಪವಾಸ', 'a time of going without food', 'She kept a fast on Monday.', '', 'feast'),
('Slowly', 'adverb', 'ನಿಧಾನವಾಗಿ, ಮೆಲ್ಲಗೆ', 'at a slow speed', 'The old man walked slowly.', 'gradually', 'quickly, fast'),
('Quickly', 'adverb', 'ಬೇಗನೆ, ತ್ವರಿತವಾಗಿ', 'at a fast speed', 'Come here quickly!', 'fast, rapidly', 'slowly'),
('Go', 'verb', 'ಹೋಗು, ತೆರಳು', 'to move from one place to another', 'We go to school by bus.::Where did he go?', 'move, travel, leave', 'come, stay'),
('Come', 'verb', 'ಬರು, ಆಗಮಿಸು', 'to move towards the speaker or a place', 'Come here.::She came home late.', 'arrive, approach', 'go, leave'),
('Eat', 'verb', 'ತಿನ್ನು, ಉಣ್ಣು', 'to put food in the mouth and swallow it', 'We eat dinner at eight.', 'consume', 'fast'),
('Drink', 'verb', 'ಕುಡಿ', 'to take a liquid into the mouth and swallow it', 'Drink plenty of water.', 'sip', ''),
('Drink', 'noun', 'ಪಾನೀಯ', 'a liquid for drinking', 'Would you like a cold drink?', 'beverage', ''),
('Run', 'verb', 'ಓಡು', 'to move fast on foot', 'The boy ran to the shop.', 'race, sprint', 'walk'),
('Run', 'noun', 'ಓಟ', 'an act of running', 'He goes for a run every morning.', '', ''),
('Walk', 'verb', 'ನಡೆ, ನಡೆದುಹೋಗು', 'to move on foot at a normal speed', 'I walk to the office.', 'stroll', 'run'),
('Walk', 'noun', 'ನಡಿಗೆ, ತಿರುಗಾಟ', 'a journey on foot', 'Let us go for a walk.', 'stroll', ''),
('Write', 'verb', 'ಬರೆ', 'to make letters or words on paper', 'Write your answer here.::He wrote a letter.', 'record, compose', 'erase'),
('Read', 'verb', 'ಓದು', 'to look at and understand written words', 'She reads the newspaper daily.', 'study', ''),
('Speak', 'verb', 'ಮಾತನಾಡು, ನುಡಿ', 'to say words; to talk', 'Can you speak Kannada?', 'talk, say', ''),
('See', 'verb', 'ನೋಡು, ಕಾಣು', 'to notice with the eyes', 'I saw a peacock in the garden.', 'notice, watch', ''),
('Give', 'verb', 'ಕೊಡು, ನೀಡು', 'to hand something to someone', 'Give me the book, please.', 'offer, grant', 'take'),
('Take', 'verb', 'ತೆಗೆದುಕೊ, ತೆಗೆದುಕೊಳ್ಳು', 'to get hold of something', 'Take an umbrella with you.', 'grab, receive', 'give'),
('Sleep', 'verb', 'ನಿದ್ರಿಸು, ಮಲಗು', 'to rest with the eyes closed', 'The baby sleeps in the afternoon.', 'rest, doze', 'wake'),
('Sleep', 'noun', 'ನಿದ್ರೆ, ನಿದ್ದೆ', 'the natural rest of the body', 'I need eight hours of sleep.', 'rest', ''),
('Know', 'verb', 'ತಿಳಿ, ಅರಿ', 'to have information in the mind', 'Do you know the way?', 'understand', ''),
('Learn', 'verb', 'ಕಲಿ', 'to gain knowledge or a skill', 'She is learning to swim.', 'study', 'forget'),
('Help', 'verb', 'ಸಹಾಯ ಮಾಡು, ನೆರವಾಗು', 'to make it easier for someone to do something', 'Please help me carry this bag.', 'assist, aid', ''),
('Help', 'noun', 'ಸಹಾಯ, ನೆರವು', 'the act of helping', 'Thank you for your help.', 'aid, support', ''),
('Work', 'noun', 'ಕೆಲಸ, ಕಾರ್ಯ', 'the things you do to earn money or finish a task', 'He goes to work at nine.', 'job, labour', 'rest'),
('Work', 'verb', 'ಕೆಲಸ ಮಾಡು, ದುಡಿ', 'to do a job or task', 'They work in a factory.', 'labour', 'rest'),
('Open', 'verb', 'ತೆರೆ', 'to move something so that it is no longer shut', 'Open your books.', 'unlock', 'close, shut'),
('Open', 'adjective', 'ತೆರೆದ', 'not closed', 'The shop is open.', '', 'closed'),
('Close', 'verb', 'ಮುಚ್ಚು', 'to shut something', 'Close the window, it is cold.', 'shut', 'open'),
('Begin', 'verb', 'ಪ್ರಾರಂಭಿಸು, ಆರಂಭಿಸು, ಶುರುಮಾಡು', 'to start doing something', 'The class begins at ten.', 'start, commence', 'end, finish'),
('Truth', 'noun', 'ಸತ್ಯ, ನಿಜ', 'what is true', 'Always tell the truth.', 'fact', 'lie'),
('Lie', 'noun', 'ಸುಳ್ಳು', 'something said that is not true', 'He told a lie.', 'falsehood', 'truth'),
('Lie', 'verb', 'ಸುಳ್ಳು ಹೇಳು', 'to say something that is not true', 'Do not lie to your parents.', '', ''),
('Brave', 'adjective', 'ಧೈರ್ಯಶಾಲಿ, ಕೆಚ್ಚೆದೆಯ, ಶೂರ', 'ready to face danger', 'The brave soldier saved the child.', 'bold, courageous', 'cowardly'),
('Honest', 'adjective', 'ಪ್ರಾಮಾಣಿಕ', 'telling the truth; not cheating', 'He is an honest shopkeeper.', 'truthful, sincere', 'dishonest'),
('Kind', 'adjective', 'ದಯಾಳು, ಕರುಣೆಯುಳ್ಳ', 'gentle and caring towards others', 'She is kind to animals.', 'caring, gentle', 'cruel, unkind'),
('Kind', 'noun', 'ಬಗೆ, ರೀತಿ, ವಿಧ', 'a group of things of the same type', 'What kind of music do you like?', 'sort, type', ''),
('Wise', 'adjective', 'ಬುದ್ಧಿವಂತ, ವಿವೇಕಿ', 'having good judgement and knowledge', 'A wise man thinks before he speaks.', 'sensible, learned', 'foolish'),
('Knowledge', 'noun', 'ಜ್ಞಾನ, ತಿಳುವಳಿಕೆ, ಅರಿವು', 'what a person knows', 'Knowledge is power.', 'learning, wisdom', 'ignorance'),
('Peace', 'noun', 'ಶಾಂತಿ, ನೆಮ್ಮದಿ', 'freedom from war or trouble', 'The two countries signed a peace treaty.', 'calm, harmony', 'war'),
('Freedom', 'noun', 'ಸ್ವಾತಂತ್ರ್ಯ, ಬಿಡುಗಡೆ', 'the state of being free', 'India won freedom in 1947.', 'liberty, independence', 'slavery'),
('Life', 'noun', 'ಜೀವನ, ಬದುಕು, ಜೀವ', 'the time between birth and death; being alive', 'He lived a simple life.', 'existence', 'death'),
('Death', 'noun', 'ಸಾವು, ಮರಣ', 'the end of life', 'His death was a great loss.', '', 'birth, life'),
('Time', 'noun', 'ಸಮಯ, ಕಾಲ, ಹೊತ್ತು', 'the passing of minutes, hours and days', 'What time is it?::Time is precious.', 'period', ''),
('Language', 'noun', 'ಭಾಷೆ, ನುಡಿ', 'the words people use to speak and write', 'Kannada is a beautiful language.', 'tongue', ''),
('Word', 'noun', 'ಪದ, ಶಬ್ದ, ಮಾತು', 'a unit of language with a meaning', 'Look up the word in the dictionary.', 'term', ''),
('Village', 'noun', 'ಹಳ್ಳಿ, ಗ್ರಾಮ, ಊರು', 'a small group of houses in the country', 'My grandparents live in a village.', 'hamlet', 'city'),
('City', 'noun', 'ನಗರ, ಪಟ್ಟಣ', 'a large town', 'Bengaluru is a busy city.', 'town', 'village'),
('Road', 'noun', 'ರಸ್ತೆ, ದಾರಿ', 'a way for vehicles and people', 'The road leads to the temple.', 'street, path', ''),
('Fire', 'noun', 'ಬೆಂಕಿ, ಅಗ್ನಿ', 'the heat and light of something burning', 'They sat around the fire.', 'flame', ''),
('Earth', 'noun', 'ಭೂಮಿ, ಪೃಥ್ವಿ, ನೆಲ', 'the planet we live on; soil', 'The earth goes round the sun.', 'world, ground', 'sky'),
('Sky', 'noun', 'ಆಕಾಶ, ಬಾನು', 'the space above the earth', 'Birds fly in the sky.', 'heavens', 'earth'),
('Light', 'noun', 'ಬೆಳಕು', 'what makes things visible', 'The room was full of light.', 'brightness', 'darkness'),
('Light', 'adjective', 'ಹಗುರವಾದ', 'not heavy', 'This bag is light.', '', 'heavy'),
('Dark', 'adjective', 'ಕತ್ತಲೆಯ, ಕಪ್ಪಾದ', 'with little or no light', 'It was a dark night.', 'dim, black', 'bright, light'),
('Abundant', 'adjective', 'ಹೇರಳವಾದ, ಸಮೃದ್ಧವಾದ', 'existing in large amounts', 'The region has abundant rain.', 'plentiful, ample', 'scarce'),
('Candid', 'adjective', 'ನೇರವಾದ, ನಿಷ್ಕಪಟವಾದ', 'honest and direct in speech', 'She gave a candid answer.', 'frank, open', 'evasive'),
('Diligent', 'adjective', 'ಶ್ರದ್ಧೆಯುಳ್ಳ, ಶ್ರಮಶೀಲ', 'showing care and effort in work', 'A diligent student does well.', 'hardworking, industrious', 'lazy'),
('Eloquent', 'adjective', 'ವಾಕ್ಚತುರ, ನಿರರ್ಗಳವಾದ', 'speaking or writing fluently and well', 'He gave an eloquent speech.', 'fluent, articulate', 'inarticulate'),
('Frugal', 'adjective', 'ಮಿತವ್ಯಯದ, ಮಿತವ್ಯಯಿ', 'careful not to spend much money', 'They live a frugal life.', 'thrifty, economical', 'wasteful, lavish'),
('Generous', 'adjective', 'ಉದಾರ, ಉದಾರವಾದ', 'willing to give freely', 'He is generous to the poor.', 'liberal, charitable', 'mean, selfish'),
('Humble', 'adjective', 'ವಿನಮ್ರ, ನಮ್ರ', 'not proud', 'Great men are often humble.', 'modest, meek', 'proud, arrogant'),
('Obscure', 'adjective', 'ಅಸ್ಪಷ್ಟ, ಅಪ್ರಸಿದ್ಧ', 'not clear; not well known', 'The meaning of the poem is obscure.', 'unclear, vague', 'clear, famous'),
('Reluctant', 'adjective', 'ಹಿಂಜರಿಯುವ, ಮನಸ್ಸಿಲ್ಲದ', 'unwilling to do something', 'He was reluctant to leave.', 'unwilling, hesitant', 'eager, willing'),
('Prudent', 'adjective', 'ವಿವೇಕಯುತ, ದೂರದೃಷ್ಟಿಯುಳ್ಳ', 'careful and sensible about the future', 'It is prudent to save money.', 'wise, careful', 'rash, foolish'),
('Ancient', 'adjective', 'ಪ್ರಾಚೀನ, ಪುರಾತನ', 'very old; from long ago', 'Hampi has ancient temples.', 'old, antique', 'modern'),
('Benevolent', 'adjective', 'ಪರೋಪಕಾರಿ, ದಯಾಪರ', 'kind and helpful to others', 'A benevolent king helped the poor.', 'kind, charitable', 'cruel, malevolent'),
('Ephemeral', 'adjective', 'ಕ್ಷಣಿಕ, ಅಲ್ಪಕಾಲದ', 'lasting a very short time', 'Fame is often ephemeral.', 'brief, fleeting', 'lasting, permanent'),
('Vivid', 'adjective', 'ಸ್ಪಷ್ಟವಾದ, ಎದ್ದುಕಾಣುವ', 'very bright or clear', 'I have a vivid memory of that day.', 'bright, clear', 'dull, vague'),
('Zeal', 'noun', 'ಉತ್ಸಾಹ, ಹುರುಪು', 'great energy and eagerness', 'She worked with great zeal.', 'enthusiasm, passion', 'apathy'),
('Abate', 'verb', 'ಕಡಿಮೆಯಾಗು, ತಗ್ಗು', 'to become less strong or intense', 'The storm abated by morning.', 'subside, lessen', 'intensify'),
('Aberration', 'noun', 'ವಿಚಲನ, ದಾರಿತಪ್ಪುವಿಕೆ', 'a departure from what is normal or expected', 'The poor result was an aberration.', 'deviation, anomaly', 'norm'),
('Adamant', 'adjective', 'ಹಠಮಾರಿ, ಪಟ್ಟುಬಿಡದ', 'refusing to change one''s mind', 'She was adamant that she would go.', 'firm, unyielding', 'flexible'),
('Affluent', 'adjective', 'ಶ್ರೀಮಂತ, ಸಿರಿವಂತ', 'having a great deal of money', 'They live in an affluent area.', 'rich, wealthy', 'poor'),
('Ambiguous', 'adjective', 'ದ್ವಂದ್ವಾರ್ಥದ, ಅಸ್ಪಷ್ಟ', 'having more than one possible meaning', 'His reply was ambiguous.', 'unclear, vague', 'clear'),
('Arduous', 'adjective', 'ಪ್ರಯಾಸಕರ, ಕಠಿಣ', 'needing great effort', 'It was an arduous climb.', 'difficult, hard', 'easy'),
('Austere', 'adjective', 'ಕಟ್ಟುನಿಟ್ಟಿನ, ಸರಳ', 'strict, plain and without comfort', 'The monk lived an austere life.', 'severe, plain', 'luxurious'),
('Brevity', 'noun', 'ಸಂಕ್ಷಿಪ್ತತೆ', 'the use of few words', 'Brevity is the soul of wit.', 'conciseness', 'wordiness'),
('Cautious', 'adjective', 'ಜಾಗರೂಕ, ಎಚ್ಚರಿಕೆಯ', 'careful to avoid danger', 'Be cautious while crossing the road.', 'careful, wary', 'careless'),
('Conceal', 'verb', 'ಮರೆಮಾಡು, ಬಚ್ಚಿಡು', 'to hide', 'He concealed the letter in a book.', 'hide', 'reveal'),
('Copious', 'adjective', 'ಹೇರಳವಾದ', 'large in amount', 'She took copious notes.', 'plentiful, abundant', 'scanty'),
('Diminish', 'verb', 'ಕಡಿಮೆಮಾಡು, ಕುಗ್ಗಿಸು', 'to make or become smaller', 'The noise diminished slowly.', 'reduce, decrease', 'increase'),
('Enigma', 'noun', 'ಒಗಟು, ರಹಸ್ಯ', 'a person or thing that is hard to understand', 'The old temple is an enigma.', 'mystery, puzzle', ''),
('Fervent', 'adjective', 'ಉತ್ಕಟ, ತೀವ್ರ ಉತ್ಸಾಹದ', 'showing strong feeling', 'He is a fervent supporter of the team.', 'passionate, ardent', 'indifferent'),
('Futile', 'adjective', 'ನಿಷ್ಫಲ, ವ್ಯರ್ಥ', 'having no useful result', 'All our efforts were futile.', 'useless, vain', 'useful'),
('Gregarious', 'adjective', 'ಸಂಘಜೀವಿ, ಜನರೊಡನೆ ಬೆರೆಯುವ', 'fond of company', 'She is gregarious and loves parties.', 'sociable, outgoing', 'shy'),
('Hostile', 'adjective', 'ವೈರತ್ವದ, ಪ್ರತಿಕೂಲ', 'unfriendly; opposed', 'The crowd was hostile.', 'unfriendly, opposed', 'friendly'),
('Immense', 'adjective', 'ಅಪಾರ, ಬೃಹತ್', 'extremely large', 'The ocean is immense.', 'huge, vast', 'tiny'),
('Lucid', 'adjective', 'ಸ್ಪಷ್ಟ, ಸುಲಭವಾಗಿ ಅರ್ಥವಾಗುವ', 'clear and easy to understand', 'He gave a lucid explanation.', 'clear, plain', 'confusing'),
('Meticulous', 'adjective', 'ಅತ್ಯಂತ ಎಚ್ಚರಿಕೆಯ, ಸೂಕ್ಷ್ಮವಾದ', 'showing great attention to detail', 'She keeps meticulous records.', 'careful, thorough', 'careless'),
('Novice', 'noun', 'ಹೊಸಬ, ಅನನುಭವಿ', 'a person new to an activity', 'He is a novice at chess.', 'beginner, learner', 'expert'),
('Obstinate', 'adjective', 'ಹಠಮಾರಿ, ಮೊಂಡ', 'refusing to change one''s opinion', 'The obstinate child would not eat.', 'stubborn', 'flexible'),
('Pragmatic', 'adjective', 'ವ್ಯಾವಹಾರಿಕ, ಪ್ರಾಯೋಗಿಕ', 'dealing with things in a practical way', 'We need a pragmatic solution.', 'practical, realistic', 'idealistic'),
('Scarce', 'adjective', 'ವಿರಳ, ಅಪರೂಪದ', 'not enough; hard to find', 'Water is scarce in summer.', 'rare, insufficient', 'abundant, plentiful'),
('Tranquil', 'adjective', 'ಪ್ರಶಾಂತ, ನೆಮ್ಮದಿಯ', 'calm and quiet', 'The lake was tranquil at dawn.', 'calm, peaceful', 'noisy'),
('Verbose', 'adjective', 'ಅತಿ ಮಾತಿನ, ವಾಚಾಳಿ', 'using more words than needed', 'His verbose speech bored everyone.', 'wordy', 'concise'),
('Wary', 'adjective', 'ಎಚ್ಚರದ, ಸಂಶಯದಿಂದ ಕೂಡಿದ', 'cautious about possible danger', 'Be wary of strangers.', 'cautious, careful', 'trusting'),
('In', 'preposition', 'ಒಳಗೆ, -ಅಲ್ಲಿ, -ನಲ್ಲಿ', 'inside; within', 'The book is in the bag.', 'inside, within', 'out'),
('On', 'preposition', 'ಮೇಲೆ', 'touching the top of', 'The cup is on the table.', 'upon', 'off'),
('Under', 'preposition', 'ಕೆಳಗೆ, ಅಡಿಯಲ್ಲಿ', 'below; beneath', 'The cat is under the chair.', 'below, beneath', 'above, over'),
('Above', 'preposition', 'ಮೇಲೆ, ಮೇಲ್ಗಡೆ', 'higher than', 'The fan is above the bed.', 'over', 'below'),
('With', 'preposition', 'ಜೊತೆ, ಜೊತೆಗೆ, ಒಡನೆ', 'together with; using', 'Come with me.::Cut it with a knife.', 'along with', 'without'),
('Without', 'preposition', 'ಇಲ್ಲದೆ', 'not having', 'Do not go out without an umbrella.', '', 'with'),
('Before', 'preposition', 'ಮೊದಲು, ಮುಂಚೆ', 'earlier than', 'Wash your hands before eating.', 'prior to', 'after'),
('After', 'preposition', 'ನಂತರ, ಬಳಿಕ', 'later than', 'We played after school.', 'following', 'before'),
('Near', 'preposition', 'ಹತ್ತಿರ, ಬಳಿ, ಸಮೀಪ', 'a short distance from', 'The school is near the temple.', 'close to', 'far from'),
('Between', 'preposition', 'ನಡುವೆ, ಮಧ್ಯೆ', 'in the space separating two things', 'The shop is between the bank and the school.', 'amid', ''),
('A piece of cake', 'idiom', 'ಬಹಳ ಸುಲಭದ ಕೆಲಸ', 'something very easy to do', 'The exam was a piece of cake.', 'easy', 'difficult'),
('Break the ice', 'idiom', 'ಮೌನ ಮುರಿ, ಸಂಕೋಚ ಹೋಗಲಾಡಿಸು', 'to make people feel relaxed in a new situation', 'He told a joke to break the ice.', '', ''),
('Once in a blue moon', 'idiom', 'ಅಪರೂಪಕ್ಕೊಮ್ಮೆ', 'very rarely', 'He visits us once in a blue moon.', 'rarely', 'often'),
('Under the weather', 'idiom', 'ಹುಷಾರಿಲ್ಲದ, ಅಸ್ವಸ್ಥ', 'feeling slightly ill', 'I am feeling under the weather today.', 'unwell, ill', 'well'),
('Hit the books', 'idiom', 'ಶ್ರದ್ಧೆಯಿಂದ ಓದು', 'to study hard', 'Exams are near, so I must hit the books.', 'study', ''),
('Spill the beans', 'idiom', 'ಗುಟ್ಟು ಬಿಚ್ಚಿಡು, ರಹಸ್ಯ ಬಯಲು ಮಾಡು', 'to tell a secret', 'Who spilled the beans about the party?', 'reveal', 'conceal');

-- One words row per headword, in alphabetical order; wordid is 1000 + row number.
INSERT INTO words (word) SELECT DISTINCT word FROM senses ORDER BY word COLLATE NOCASE;
UPDATE words SET wordid = 1000 + _id, equi = upper(word);
UPDATE senses SET wordid = (SELECT wordid FROM words WHERE words.word = senses.word);
UPDATE words SET meaning = (SELECT group_concat(kannada, ', ') FROM senses WHERE senses.wordid = words.wordid);
UPDATE words SET verbs = '1' WHERE wordid IN (SELECT wordid FROM senses WHERE pos = 'verb');
UPDATE words SET preps = '1' WHERE wordid IN (SELECT wordid FROM senses WHERE pos = 'preposition');
UPDATE words SET idioms = '1' WHERE wordid IN (SELECT wordid FROM senses WHERE pos = 'idiom');
UPDATE words SET speciality = '1' WHERE word IN ('Abate', 'Aberration', 'Abundant', 'Adamant', 'Affluent', 'Ambiguous',
  'Ancient', 'Arduous', 'Austere', 'Benevolent', 'Brave', 'Brevity', 'Candid', 'Cautious', 'Conceal', 'Copious',
  'Diligent', 'Diminish', 'Eloquent', 'Enigma', 'Ephemeral', 'Fervent', 'Freedom', 'Frugal', 'Futile', 'Generous',
  'Gregarious', 'Honest', 'Hostile', 'Humble', 'Immense', 'Knowledge', 'Lucid', 'Meticulous', 'Novice', 'Obscure',
  'Obstinate', 'Peace', 'Pragmatic', 'Prudent', 'Reluctant', 'Scarce', 'Tranquil', 'Truth', 'Verbose', 'Vivid',
  'Wary', 'Wise', 'Zeal');

-- Categories: the title shown, the value kept in words.catgry, the order. The 60 rows follow the
-- icons of the word-book screen.
INSERT INTO Category (word, meaning, serial) VALUES
('Education', '0', 0), ('Food', '1', 1), ('Vegetables', '2', 2), ('Fish', '3', 3), ('Cereals and grains', '4', 4),
('Mathematics', '5', 5), ('Shapes', '6', 6), ('Fruits', '7', 7), ('Spices', '8', 8), ('Geography', '9', 9),
('Weather', '10', 10), ('Science', '11', 11), ('Government', '12', 12), ('Law and court', '13', 13), ('Measurement', '14', 14),
('Post office', '15', 15), ('Trade and commerce', '16', 16), ('Time and calendar', '17', 17), ('Medicine', '18', 18), ('Politics', '19', 19),
('War and weapons', '20', 20), ('People', '21', 21), ('Human body', '22', 22), ('Nation', '23', 23), ('State of man', '24', 24),
('Religion', '25', 25), ('Relatives', '26', 26), ('Professions', '27', 27), ('Diseases', '28', 28), ('Birds', '29', 29),
('Insects', '30', 30), ('Reptiles', '31', 31), ('Wild animals', '32', 32), ('Domestic animals', '33', 33), ('Animal sounds', '34', 34),
('Cultivation', '35', 35), ('Nature', '36', 36), ('Flowers', '37', 37), ('Trees', '38', 38), ('Garments', '39', 39),
('Household articles', '40', 40), ('Home', '41', 41), ('Sports and games', '42', 42), ('Minerals and metals', '43', 43), ('Colours', '44', 44),
('Ornaments', '45', 45), ('Music', '46', 46), ('Vehicles', '47', 47), ('Branches of learning', '48', 48), ('Directions', '49', 49),
('Days and months', '50', 50), ('Feelings', '51', 51), ('Administration', '52', 52), ('Business', '53', 53), ('Sea', '54', 54),
('Physics', '55', 55), ('Chemistry', '56', 56), ('Botany', '57', 57), ('Astronomy', '58', 58), ('Health', '59', 59);

UPDATE words SET catgry = '0' WHERE word IN ('Book', 'School', 'Teacher', 'Student', 'Pen');
UPDATE words SET catgry = '1' WHERE word IN ('Water', 'Milk', 'Bread', 'Sugar', 'Salt');
UPDATE words SET catgry = '2' WHERE word IN ('Onion', 'Potato', 'Tomato', 'Brinjal');
UPDATE words SET catgry = '3' WHERE word IN ('Fish');
UPDATE words SET catgry = '4' WHERE word IN ('Rice', 'Wheat');
UPDATE words SET catgry = '7' WHERE word IN ('Mango', 'Banana', 'Apple', 'Grape');
UPDATE words SET catgry = '8' WHERE word IN ('Pepper', 'Turmeric', 'Ginger');
UPDATE words SET catgry = '9' WHERE word IN ('River', 'Mountain');
UPDATE words SET catgry = '10' WHERE word IN ('Rain', 'Wind', 'Cloud');
UPDATE words SET catgry = '12' WHERE word IN ('King');
UPDATE words SET catgry = '13' WHERE word IN ('Law', 'Judge');
UPDATE words SET catgry = '15' WHERE word IN ('Letter');
UPDATE words SET catgry = '16' WHERE word IN ('Money', 'Buy', 'Sell');
UPDATE words SET catgry = '17' WHERE word IN ('Time', 'Year');
UPDATE words SET catgry = '18' WHERE word IN ('Medicine', 'Doctor');
UPDATE words SET catgry = '20' WHERE word IN ('War', 'Sword');
UPDATE words SET catgry = '21' WHERE word IN ('Man', 'Woman', 'Child');
UPDATE words SET catgry = '22' WHERE word IN ('Head', 'Eye', 'Ear', 'Hand', 'Nose', 'Mouth', 'Heart');
UPDATE words SET catgry = '23' WHERE word IN ('Country', 'City', 'Village');
UPDATE words SET catgry = '25' WHERE word IN ('Temple', 'God');
UPDATE words SET catgry = '26' WHERE word IN ('Mother', 'Father', 'Brother', 'Sister', 'Friend');
UPDATE words SET catgry = '27' WHERE word IN ('Farmer');
UPDATE words SET catgry = '28' WHERE word IN ('Fever');
UPDATE words SET catgry = '29' WHERE word IN ('Crow', 'Parrot', 'Peacock');
UPDATE words SET catgry = '30' WHERE word IN ('Ant', 'Bee');
UPDATE words SET catgry = '31' WHERE word IN ('Snake');
UPDATE words SET catgry = '32' WHERE word IN ('Tiger', 'Elephant', 'Lion');
UPDATE words SET catgry = '33' WHERE word IN ('Cow', 'Dog', 'Cat', 'Horse', 'Goat');
UPDATE words SET catgry = '34' WHERE word IN ('Bark');
UPDATE words SET catgry = '35' WHERE word IN ('Field');
UPDATE words SET catgry = '36' WHERE word IN ('Fire', 'Earth', 'Sky');
UPDATE words SET catgry = '37' WHERE word IN ('Flower', 'Lotus', 'Jasmine');
UPDATE words SET catgry = '38' WHERE word IN ('Tree');
UPDATE words SET catgry = '39' WHERE word IN ('Shirt', 'Saree');
UPDATE words SET catgry = '40' WHERE word IN ('Chair', 'Pot');
UPDATE words SET catgry = '41' WHERE word IN ('House', 'Door', 'Window');
UPDATE words SET catgry = '43' WHERE word IN ('Gold', 'Silver', 'Iron');
UPDATE words SET catgry = '44' WHERE word IN ('Red', 'White', 'Black', 'Green', 'Yellow', 'Blue');
UPDATE words SET catgry = '46' WHERE word IN ('Song', 'Sing');
UPDATE words SET catgry = '47' WHERE word IN ('Car', 'Boat', 'Ship', 'Road');
UPDATE words SET catgry = '48' WHERE word IN ('Language', 'Word');
UPDATE words SET catgry = '49' WHERE word IN ('East', 'West', 'North', 'South');
UPDATE words SET catgry = '50' WHERE word IN ('Day', 'Night', 'Week', 'Month');
UPDATE words SET catgry = '51' WHERE word IN ('Happy', 'Sad', 'Anger', 'Fear', 'Love');
UPDATE words SET catgry = '54' WHERE word IN ('Sea');
UPDATE words SET catgry = '57' WHERE word IN ('Leaf');
UPDATE words SET catgry = '58' WHERE word IN ('Sun', 'Moon', 'Star');

-- Derived forms: headword, part of speech (1 noun, 2 verb, 3 adjective, 4 adverb), forms.
INSERT INTO jdoe_derived (word, id2, derived) VALUES
('Go', 2, 'goes, went, gone, going'), ('Come', 2, 'comes, came, come, coming'),
('Eat', 2, 'eats, ate, eaten, eating'), ('Eat', 1, 'eater'),
('Drink', 2, 'drinks, drank, drunk, drinking'), ('Drink', 1, 'drinker'),
('Run', 2, 'runs, ran, run, running'), ('Run', 1, 'runner'),
('Walk', 2, 'walks, walked, walking'), ('Walk', 1, 'walker'),
('Write', 2, 'writes, wrote, written, writing'), ('Write', 1, 'writer, writing'),
('Read', 2, 'reads, read, reading'), ('Read', 1, 'reader, reading'),
('Speak', 2, 'speaks, spoke, spoken, speaking'), ('Speak', 1, 'speaker, speech'),
('See', 2, 'sees, saw, seen, seeing'), ('See', 1, 'sight'),
('Give', 2, 'gives, gave, given, giving'), ('Give', 1, 'giver, gift'),
('Take', 2, 'takes, took, taken, taking'),
('Sleep', 2, 'sleeps, slept, sleeping'), ('Sleep', 3, 'sleepy'),
('Know', 2, 'knows, knew, known, knowing'), ('Know', 1, 'knowledge'),
('Learn', 2, 'learns, learnt, learned, learning'), ('Learn', 1, 'learner, learning'),
('Help', 2, 'helps, helped, helping'), ('Help', 1, 'helper'), ('Help', 3, 'helpful, helpless'),
('Work', 2, 'works, worked, working'), ('Work', 1, 'worker'),
('Open', 2, 'opens, opened, opening'), ('Open', 4, 'openly'),
('Close', 2, 'closes, closed, closing'), ('Close', 1, 'closure'),
('Begin', 2, 'begins, began, begun, beginning'), ('Begin', 1, 'beginner, beginning'),
('Buy', 2, 'buys, bought, buying'), ('Buy', 1, 'buyer'),
('Sell', 2, 'sells, sold, selling'), ('Sell', 1, 'seller, sale'),
('Sing', 2, 'sings, sang, sung, singing'), ('Sing', 1, 'singer, song'),
('Love', 2, 'loves, loved, loving'), ('Love', 3, 'lovely, loving'),
('Fear', 2, 'fears, feared, fearing'), ('Fear', 3, 'fearful, fearless'), ('Fear', 4, 'fearfully'),
('Judge', 2, 'judges, judged, judging'), ('Judge', 1, 'judgement'),
('Happy', 1, 'happiness'), ('Happy', 3, 'happier, happiest'), ('Happy', 4, 'happily'),
('Sad', 1, 'sadness'), ('Sad', 3, 'sadder, saddest'), ('Sad', 4, 'sadly'),
('Good', 1, 'goodness'), ('Good', 3, 'better, best'),
('Bad', 3, 'worse, worst'), ('Bad', 4, 'badly'),
('Brave', 1, 'bravery'), ('Brave', 4, 'bravely'),
('Honest', 1, 'honesty'), ('Honest', 4, 'honestly'),
('Kind', 1, 'kindness'), ('Kind', 4, 'kindly'),
('Wise', 1, 'wisdom'), ('Wise', 4, 'wisely'),
('Beautiful', 1, 'beauty'), ('Beautiful', 4, 'beautifully'),
('Generous', 1, 'generosity'), ('Generous', 4, 'generously'),
('Humble', 1, 'humility'), ('Humble', 4, 'humbly'),
('Diligent', 1, 'diligence'), ('Diligent', 4, 'diligently'),
('Prudent', 1, 'prudence'), ('Prudent', 4, 'prudently'),
('Freedom', 3, 'free'), ('Freedom', 4, 'freely'),
('Truth', 3, 'true, truthful'), ('Truth', 4, 'truly'),
('Life', 2, 'live'), ('Life', 3, 'alive, lively'),
('Death', 2, 'die'), ('Death', 3, 'dead, deadly'),
('Peace', 3, 'peaceful'), ('Peace', 4, 'peacefully'),
('Knowledge', 2, 'know'), ('Knowledge', 3, 'knowledgeable'),
('Anger', 3, 'angry'), ('Anger', 4, 'angrily'),
('Quickly', 3, 'quick'), ('Slowly', 3, 'slow'),
('Abate', 2, 'abates, abated, abating'), ('Conceal', 2, 'conceals, concealed, concealing'), ('Conceal', 1, 'concealment'),
('Diminish', 2, 'diminishes, diminished, diminishing'), ('Cautious', 1, 'caution'), ('Cautious', 4, 'cautiously'),
('Hostile', 1, 'hostility'), ('Lucid', 4, 'lucidly'), ('Meticulous', 4, 'meticulously'), ('Scarce', 1, 'scarcity'), ('Scarce', 4, 'scarcely'),
('Tranquil', 1, 'tranquillity'), ('Futile', 1, 'futility'), ('Affluent', 1, 'affluence'),
('Rain', 2, 'rains, rained, raining'), ('Rain', 3, 'rainy'),
('Teacher', 2, 'teach, taught'), ('Student', 2, 'study'),
('Farmer', 2, 'farm'), ('Friend', 3, 'friendly'), ('Friend', 1, 'friendship');
DELETE FROM jdoe_derived WHERE word NOT IN (SELECT word FROM words);
UPDATE jdoe_derived SET id1 = (SELECT wordid FROM words WHERE words.word = jdoe_derived.word) - 333;

INSERT INTO quotes (quote, author, bookmark) VALUES
('Knowledge is power.', 'Francis Bacon', 0),
('The unexamined life is not worth living.', 'Socrates', 0),
('I think, therefore I am.', 'Rene Descartes', 0),
('Well begun is half done.', 'Aristotle', 0),
('Brevity is the soul of wit.', 'William Shakespeare', 0),
('To be, or not to be, that is the question.', 'William Shakespeare', 0),
('Arise, awake, and stop not till the goal is reached.', 'Swami Vivekananda', 0),
('Genius is one percent inspiration and ninety-nine percent perspiration.', 'Thomas Edison', 0),
('Imagination is more important than knowledge.', 'Albert Einstein', 0),
('Honesty is the best policy.', 'Benjamin Franklin', 0),
('The only thing we have to fear is fear itself.', 'Franklin D. Roosevelt', 0),
('Where the mind is without fear and the head is held high.', 'Rabindranath Tagore', 0),
('All our dreams can come true, if we have the courage to pursue them.', 'Walt Disney', 0),
('Hope is a waking dream.', 'Aristotle', 0),
('If you want to live a happy life, tie it to a goal, not to people or things.', 'Albert Einstein', 0),
('Love all, trust a few, do wrong to none.', 'William Shakespeare', 0),
('Nothing great was ever achieved without enthusiasm.', 'Ralph Waldo Emerson', 0),
('Be the change that you wish to see in the world.', 'Mahatma Gandhi', 0),
('There is nothing either good or bad, but thinking makes it so.', 'William Shakespeare', 0),
('The real voyage of discovery consists not in seeking new landscapes, but in having new eyes.', 'Marcel Proust', 0),
('Desire is the starting point of all achievement.', 'Napoleon Hill', 0),
('A wise man can learn more from a foolish question than a fool can learn from a wise answer.', 'Bruce Lee', 0),
('The best and most beautiful things in the world must be felt with the heart.', 'Helen Keller', 0),
('Practice makes perfect.', '', 0);

INSERT INTO homophones (word, meaning) VALUES
('Bare, Bear', 'bare: ಬರಿ; bear: ಕರಡಿ'),
('Buy, By, Bye', 'buy: ಕೊಳ್ಳು; by: ಮೂಲಕ; bye: ವಿದಾಯ'),
('Flour, Flower', 'flour: ಹಿಟ್ಟು; flower: ಹೂವು'),
('Hear, Here', 'hear: ಕೇಳು; here: ಇಲ್ಲಿ'),
('Hole, Whole', 'hole: ರಂಧ್ರ; whole: ಪೂರ್ತಿ'),
('Knew, New', 'knew: ತಿಳಿದಿತ್ತು; new: ಹೊಸ'),
('Meat, Meet', 'meat: ಮಾಂಸ; meet: ಭೇಟಿಯಾಗು'),
('One, Won', 'one: ಒಂದು; won: ಗೆದ್ದ'),
('Right, Write', 'right: ಸರಿ; write: ಬರೆ'),
('Sea, See', 'sea: ಸಮುದ್ರ; see: ನೋಡು'),
('Son, Sun', 'son: ಮಗ; sun: ಸೂರ್ಯ'),
('Tail, Tale', 'tail: ಬಾಲ; tale: ಕಥೆ'),
('Weak, Week', 'weak: ದುರ್ಬಲ; week: ವಾರ');

INSERT INTO homonyms (word, meaning) VALUES
('Bank', 'ನದಿಯ ದಡ; ಬ್ಯಾಂಕ್'),
('Bark', 'ಮರದ ತೊಗಟೆ; ಬೊಗಳು'),
('Bat', 'ಬಾವಲಿ; ಬ್ಯಾಟ್'),
('Fair', 'ನ್ಯಾಯವಾದ; ಜಾತ್ರೆ'),
('Left', 'ಎಡ; ಬಿಟ್ಟುಹೋದ'),
('Light', 'ಬೆಳಕು; ಹಗುರ'),
('Match', 'ಬೆಂಕಿಕಡ್ಡಿ; ಪಂದ್ಯ'),
('Ring', 'ಉಂಗುರ; ರಿಂಗಣಿಸು'),
('Rock', 'ಬಂಡೆ; ತೂಗಾಡು'),
('Watch', 'ಕೈಗಡಿಯಾರ; ನೋಡು');
