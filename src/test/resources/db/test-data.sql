-- The LLM stand-in answers with the prompt it is sent, so in the tests the opportunity question is the model's answer: 是.
UPDATE prompt_words SET prompt_text = '是' WHERE module_name = '是否有信息化机会';
